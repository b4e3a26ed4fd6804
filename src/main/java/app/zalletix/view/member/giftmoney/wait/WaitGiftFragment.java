/*
 * Shows the pending gift-money list with pull-to-refresh and paging. The first lazy load starts an
 * automatic refresh, and both refresh and load-more go through loadConsumptionDetailData to the
 * presenter. The presenter then calls back getAccountConsumptionListSuccess or getDataError. On
 * success the page replaces or extends the adapter's rows, and the account flags are posted on
 * EventBus as a GiftBagsEvent. Paging ends once every row the server counts has been loaded.
 */
package app.zalletix.view.member.giftmoney.wait;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.member.GiftBagsEvent;
import app.zalletix.model.javabean.member.IncomeGiftItemBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.module.common.ResponseResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 待回馈金
 */

public class WaitGiftFragment extends LdyBaseMvpFragment<WaitGiftContract.View, WaitGiftPresenter> implements WaitGiftContract.View {
    @Bind(R.id.account_detail_frag_srl)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.account_detail_frag_rv)
    RecyclerView mRvConsumptionMain;

    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;

    private static final String TAG = WaitGiftFragment.class.getSimpleName();

    WaitGiftAdapter mConsumptionDetailAdapter;


    @NonNull
    @Override
    public WaitGiftPresenter createPresenter() {
        // The presenter gets the fragment's context, which its request callbacks use.
        return new WaitGiftPresenter(getContext());
    }

    @Override
    protected void onViewCreatedMvp() {
        setImmersion();
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvConsumptionMain.setLayoutManager(linearLayoutManager);
        mConsumptionDetailAdapter = new WaitGiftAdapter(mContext, R.layout.item_wait_gift);

        mRvConsumptionMain.setAdapter(mConsumptionDetailAdapter);

        // The empty layout is attached but held back until the first response, so it does not
        // flash before any data arrives; both result callbacks switch it on.
        mConsumptionDetailAdapter.setEmptyView(EMPTY_VIEW_RES_ID, mRvConsumptionMain);
        mConsumptionDetailAdapter.isUseEmpty(false);

        mConsumptionDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadConsumptionDetailData(false);
            }
        }, mRvConsumptionMain);

        // The content stays still under the pull header and cannot be touched while a refresh
        // runs.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadConsumptionDetailData(true);
            }
        });

    }

    private void loadConsumptionDetailData(boolean isRefresh) {
        // Type is always 0 here, and a true flag makes the presenter start again from the first
        // page.
        getPresenter().loadConsumptionData(isRefresh, 0);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_wait_gift;
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh fires the refresh listener, so the first page loads with isRefresh true.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void getDataError(ResponseResult respError) {
        mConsumptionDetailAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // loadMoreFail lets the user retry, and since the presenter does not advance its page
        // index on failure, the retry asks for the same page.
        mConsumptionDetailAdapter.loadMoreFail();
    }

    @Override
    public void getAccountConsumptionListSuccess(boolean refresh, IncomeGiftItemBean data) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        mConsumptionDetailAdapter.isUseEmpty(true);

        // With null data only the refresh indicator stops; the rows and the load-more state stay
        // as they were.
        if (data != null) {
            GiftBagsEvent giftBagsEvent = new GiftBagsEvent();
            giftBagsEvent.setIsEnable(data.getIsEnable());
            giftBagsEvent.setEnableWithdrawCommission(data.getEnableWithdrawCommission());
            giftBagsEvent.setFirstBandTip(data.getFirstBandTip());
            EventBus.getDefault().post(giftBagsEvent);
            final List<IncomeGiftItemBean.FinanceListBean> inComeDetailDataList = data.getFinanceList();
            if (refresh) {
                mConsumptionDetailAdapter.setNewData(inComeDetailDataList);
            } else {
                mConsumptionDetailAdapter.addData(inComeDetailDataList);
            }

            List<IncomeGiftItemBean.FinanceListBean> inComeDetailDataListTmp = mConsumptionDetailAdapter.getData();
            // Paging stops on an empty page or once the loaded rows reach the total. With a total
            // of 25 and pages of 20, the first page gives 20 < 25 so checkLoadMore runs; the
            // second brings the count to 25, which ends paging.
            if (CollectionUtils.isEmpty(data.getFinanceList()) || data.getTotal() <= inComeDetailDataListTmp.size()) {
                mConsumptionDetailAdapter.loadMoreEnd(true);
            } else {
                checkLoadMore(refresh, mConsumptionDetailAdapter, (int) data.getTotal(), getPresenter().getPageSize());
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
