/*
 * Lists expired share bonuses with pull-to-refresh and paged loading. When the fragment first
 * loads, it triggers an automatic refresh, which requests page data with status 2 through the
 * presenter. A pull or auto-refresh asks for the first page and replaces the list. A load-more
 * request asks for the next page and appends it. The presenter reports back through the two
 * contract callbacks. These close the refresh and decide whether more pages remain, and the empty
 * view is held back until the first response arrives.
 */
package app.zalletix.view.sharemoney.effect;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.member.ShareIncomeGiftItemBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.module.common.ResponseResult;

import java.util.List;

/**
 * @description 已失效
 */

public class ShareEffectGiftFragment extends LdyBaseMvpFragment<ShareEffectGiftContract.View, ShareEffectGiftPresenter>
        implements ShareEffectGiftContract.View {
    private static final String TAG = ShareEffectGiftFragment.class.getSimpleName();
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;
    @Bind(R.id.account_detail_frag_rv)
    RecyclerView mRvConsumptionMain;
    @Bind(R.id.account_detail_frag_srl)
    SmartRefreshLayout mRefreshLayout;
    ShareEffectGiftAdapter mConsumptionDetailAdapter;

    @NonNull
    @Override
    public ShareEffectGiftPresenter createPresenter() {
        return new ShareEffectGiftPresenter(getContext());
    }

    @Override
    protected void onViewCreatedMvp() {
        setImmersion();
        initView();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_income_gift_share;
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh starts a refresh, which reaches the listener set in initView, so the first
        // load goes through the same path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvConsumptionMain.setLayoutManager(linearLayoutManager);
        mConsumptionDetailAdapter = new ShareEffectGiftAdapter(mContext, R.layout.item_effect_gift_share);
        mRvConsumptionMain.setAdapter(mConsumptionDetailAdapter);
        mConsumptionDetailAdapter.setEmptyView(EMPTY_VIEW_RES_ID, mRvConsumptionMain);
        // The empty view is off until a response arrives, so it does not flash before the first
        // page loads.
        mConsumptionDetailAdapter.isUseEmpty(false);
        // Passing the RecyclerView lets the adapter detect when the list scrolls to the end and
        // request the next page.
        mConsumptionDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadConsumptionDetailData(false);
            }
        }, mRvConsumptionMain);
        // The list stays in place while the refresh header is pulled. setDisableContentWhenRefresh
        // below blocks touches on the list until the refresh finishes.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        //设置刷新的时候禁止列表操作
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadConsumptionDetailData(true);
            }
        });
    }

    private void loadConsumptionDetailData(boolean isRefresh) {
        // Status 2 is the value this list sends to the presenter on every load.
        getPresenter().loadAccountConsumptionList(isRefresh, 2);
    }

    @Override
    public void getAccountConsumptionListSuccess(boolean isRefresh, ShareIncomeGiftItemBean consumptionDetailBeanList) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mConsumptionDetailAdapter.isUseEmpty(true);
        if (consumptionDetailBeanList != null) {
            List<ShareIncomeGiftItemBean.FinanceListBean> pageData = consumptionDetailBeanList.getRows();
            if (isRefresh) {
                mConsumptionDetailAdapter.setNewData(pageData);
            } else {
                mConsumptionDetailAdapter.addData(pageData);
            }
            List<ShareIncomeGiftItemBean.FinanceListBean> data = mConsumptionDetailAdapter.getData();
            // Loading stops when the page is empty or the list already holds the total. For
            // example, with a total of 25, 20 loaded rows lead to checkLoadMore. After a further
            // page of 5 the list holds 25, and since 25 <= 25, loadMoreEnd is called.
            if (CollectionUtils.isEmpty(consumptionDetailBeanList.getRows()) || consumptionDetailBeanList.getTotal() <= data.size()) {
                mConsumptionDetailAdapter.loadMoreEnd(true);
            } else {
                checkLoadMore(isRefresh, mConsumptionDetailAdapter, (int) consumptionDetailBeanList.getTotal(), getPresenter().getPageSize());
            }
        }
    }

    @Override
    public void getDataError(ResponseResult consumptionDetailResult) {
        mConsumptionDetailAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mConsumptionDetailAdapter.loadMoreFail();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
