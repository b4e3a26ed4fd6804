/*
 * Shows a paged list of income finance records of type 1, filled through IncomeGiftPresenter, with
 * pull-to-refresh and load-more. The first lazy load triggers a refresh, which resets the
 * presenter's page index and fetches the first page; reaching the list end requests the next page.
 * On success it closes the refresh indicator, posts the bean's enable and tip flags as a
 * GiftBagsEvent on the default EventBus, replaces or appends rows, and checks whether paging ends.
 * On error it closes the indicator and marks the pending load-more as failed.
 */
package app.zalletix.view.member.giftmoney.income;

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
 * 礼包->收入明细
 */
public class IncomeGiftFragment extends LdyBaseMvpFragment<IncomeGiftContract.View, IncomeGiftPresenter> implements IncomeGiftContract.View {

    private static final String TAG = IncomeGiftFragment.class.getSimpleName();

    @Bind(R.id.account_detail_frag_srl)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.account_detail_frag_rv)
    RecyclerView mRvConsumptionMain;

    IncomeGiftAdapter mConsumptionDetailAdapter;

    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;

    @NonNull
    @Override
    public IncomeGiftPresenter createPresenter() {
        return new IncomeGiftPresenter(getContext());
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
        mConsumptionDetailAdapter = new IncomeGiftAdapter(mContext,R.layout.item_income_gift);
        mRvConsumptionMain.setAdapter(mConsumptionDetailAdapter);
        mConsumptionDetailAdapter.setEmptyView(EMPTY_VIEW_RES_ID, mRvConsumptionMain);
        // The empty view stays off until the first response or error arrives, so the list does not
        // look empty while the first request is still running.
        mConsumptionDetailAdapter.isUseEmpty(false);
        // Load-more passes false, so the presenter keeps its current page index rather than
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
        // Type 1 goes unchanged into the finance list request; true restarts paging from the reset
        // page index.
        getPresenter().getAccountConsumptionList(isRefresh,1);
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
     * @param accountConsumptionBean
     */
    @Override
    public void getAccountConsumptionListSuccess(boolean isRefresh, IncomeGiftItemBean accountConsumptionBean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mConsumptionDetailAdapter.isUseEmpty(true);

        // A null bean returns after the indicator is closed, leaving the rows and the load-more
        // state unchanged.
        if (accountConsumptionBean == null) return;
        GiftBagsEvent event = new GiftBagsEvent();
        event.setIsEnable(accountConsumptionBean.getIsEnable());
        event.setEnableWithdrawCommission(accountConsumptionBean.getEnableWithdrawCommission());
        event.setFirstBandTip(accountConsumptionBean.getFirstBandTip());
        EventBus.getDefault().post(event);

        List<IncomeGiftItemBean.FinanceListBean> list = accountConsumptionBean.getFinanceList();
        // A refresh replaces every row, while a load-more page is added after the rows already
        // shown.
        if (isRefresh) {
            mConsumptionDetailAdapter.setNewData(list);
        } else {
            mConsumptionDetailAdapter.addData(list);
        }
        // Paging ends when the page is empty or the adapter already holds total rows: with total
        // 12 and pages of 10, the second page brings the count to 12, and 12 <= 12 ends loading.
        // Otherwise checkLoadMore receives the total and the presenter's page size.
        List<IncomeGiftItemBean.FinanceListBean> adapterList = mConsumptionDetailAdapter.getData();
        // 此处通过返回数据的容量来判断分页结束或继续
        if (CollectionUtils.isEmpty(accountConsumptionBean.getFinanceList()) || accountConsumptionBean.getTotal() <= adapterList.size()) {
            //禁用加载
            mConsumptionDetailAdapter.loadMoreEnd(true);
        } else {//不是空= 可以加载
            checkLoadMore(isRefresh,mConsumptionDetailAdapter, (int) accountConsumptionBean.getTotal(), getPresenter().getPageSize());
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
