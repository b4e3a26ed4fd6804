/*
 * Shows a paged list of gift finance records of type 3, filled through EffectGiftPresenter, with
 * pull-to-refresh and load-more. The first lazy load starts a refresh, which resets the
 * presenter's page index and fetches the first page; reaching the end of the list fetches the next
 * page. Each successful response closes the refresh indicator, posts the bean's enable and tip
 * flags as a GiftBagsEvent on the default EventBus, then replaces or appends rows and decides
 * whether paging ends. An error closes the refresh indicator and marks the pending load-more as
 * failed.
 */
package app.zalletix.view.member.giftmoney.effect;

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
 * 礼包->失效礼包
 */
public class EffectGiftFragment extends LdyBaseMvpFragment<EffectGiftContract.View, EffectGiftPresenter> implements EffectGiftContract.View {

    private static final String TAG = EffectGiftFragment.class.getSimpleName();

    @Bind(R.id.account_detail_frag_srl)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.account_detail_frag_rv)
    RecyclerView mRvConsumptionMain;

    EffectGiftAdapter mConsumptionDetailAdapter;

    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;

    @NonNull
    @Override
    public EffectGiftPresenter createPresenter() {
        return new EffectGiftPresenter(getContext());
    }

    @Override
    protected void onViewCreatedMvp() {
        setImmersion();
        initView();
    }

    /**
     * 初始化resView
     */
    private void initView() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvConsumptionMain.setLayoutManager(linearLayout);
        mConsumptionDetailAdapter = new EffectGiftAdapter(mContext,R.layout.item_effect_gift);
        mRvConsumptionMain.setAdapter(mConsumptionDetailAdapter);
        mConsumptionDetailAdapter.setEmptyView(EMPTY_VIEW_RES_ID, mRvConsumptionMain);
        // The empty view stays off until the first response or error arrives, so the list does not
        // show as empty while the first request is still running.
        mConsumptionDetailAdapter.isUseEmpty(false);
        // Load-more passes false, so the presenter keeps its current page index instead of
        // resetting it.
        mConsumptionDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadConsumptionDetailData(false);
            }
        }, mRvConsumptionMain);

        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadConsumptionDetailData(true);
            }
        });
    }

    private void loadConsumptionDetailData(boolean isRefresh) {
        // Type 3 goes unchanged into the finance list request; true restarts paging from the reset
        // page index.
        getPresenter().getAccountConsumptionList(isRefresh,3);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_income_gift;
    }

    /**
     * 延时加載數據接口
     */
    @Override
    protected void lazyLoadData() {
        // autoRefresh fires the refresh listener set in initView, so the first load takes the same
        // path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 账户流水信息接口
     *
     * @param incomeGiftItemBean
     */
    @Override
    public void getAccountConsumptionListSuccess(boolean isRefresh, IncomeGiftItemBean incomeGiftItemBean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mConsumptionDetailAdapter.isUseEmpty(true);

        // A null bean returns after the indicator is closed, leaving the rows and the load-more
        // state as they were.
        if (incomeGiftItemBean == null) return;
        GiftBagsEvent event = new GiftBagsEvent();
        event.setIsEnable(incomeGiftItemBean.getIsEnable());
        event.setEnableWithdrawCommission(incomeGiftItemBean.getEnableWithdrawCommission());
        event.setFirstBandTip(incomeGiftItemBean.getFirstBandTip());
        EventBus.getDefault().post(event);

        List<IncomeGiftItemBean.FinanceListBean> list = incomeGiftItemBean.getFinanceList();
        // A refresh replaces every row, while a load-more page is appended after the rows already
        // shown.
        if (isRefresh) {
            mConsumptionDetailAdapter.setNewData(list);
        } else {
            mConsumptionDetailAdapter.addData(list);
        }
        // Paging ends when the page is empty or the adapter already holds total rows: with total
        // 25 and pages of 10, the third page brings the count to 25, and 25 <= 25 ends loading.
        // Otherwise checkLoadMore receives the total and the presenter's page size.
        List<IncomeGiftItemBean.FinanceListBean> adapterList = mConsumptionDetailAdapter.getData();
        // 此处通过返回数据的容量来判断分页结束或继续
        if (CollectionUtils.isEmpty(incomeGiftItemBean.getFinanceList()) || incomeGiftItemBean.getTotal() <= adapterList.size()) {
            //禁用加载
            mConsumptionDetailAdapter.loadMoreEnd(true);
        } else {//不是空= 可以加载
            checkLoadMore(isRefresh,mConsumptionDetailAdapter, (int) incomeGiftItemBean.getTotal(), getPresenter().getPageSize());
        }
    }

    /**
     * 出错接口
     */
    @Override
    public void getDataError(ResponseResult error) {
        // Turning the empty view on here lets a failed first load show it, and loadMoreFail marks
        // the pending page request as failed.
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
