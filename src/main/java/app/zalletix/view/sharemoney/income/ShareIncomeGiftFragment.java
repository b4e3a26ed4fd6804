/*
 * Shows a paged, pull-to-refresh list of finance records of type 1, backed by
 * ShareIncomeGiftPresenter. The first lazy load calls autoRefresh, whose listener asks the
 * presenter for the first page, and scrolling to the end asks for the next page. The presenter
 * answers through getAccountConsumptionListSuccess or getDataError. These stop the refresh
 * animation, replace or append rows, and decide whether more pages remain. The empty view stays
 * off until the first answer, so it does not flash while data is still loading.
 */
package app.zalletix.view.sharemoney.income;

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
 * 收益明细 子项（余额|已收礼金）
 */
public class ShareIncomeGiftFragment extends LdyBaseMvpFragment<ShareIncomeGiftContract.View, ShareIncomeGiftPresenter>
        implements ShareIncomeGiftContract.View {
    private static final String TAG = ShareIncomeGiftFragment.class.getSimpleName();
    @Bind(R.id.account_detail_frag_srl)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.account_detail_frag_rv)
    RecyclerView mRvConsumptionMain;
    /**
     * Created in initView, and the View callbacks use it, so initView must run before any
     * presenter response arrives.
     */
    ShareIncomeGiftAdapter mConsumptionDetailAdapter;

    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;

    @NonNull
    @Override
    public ShareIncomeGiftPresenter createPresenter() {
        return new ShareIncomeGiftPresenter(getContext());
    }

    @Override
    protected void onViewCreatedMvp() {
        setImmersion();
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        //账户明细RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                mContext, LinearLayoutManager.VERTICAL, false);
        mRvConsumptionMain.setLayoutManager(linearLayoutManager);

        //账户消费明细 适配器
        mConsumptionDetailAdapter = new ShareIncomeGiftAdapter(mContext,R.layout.item_income_gift_share);
        mRvConsumptionMain.setAdapter(mConsumptionDetailAdapter);
        mConsumptionDetailAdapter.setEmptyView(EMPTY_VIEW_RES_ID, mRvConsumptionMain);
        // The empty layout is registered but hidden. It is switched on only by a response or an
        // error, so the list stays blank during the first load instead of showing the empty
        // message.
        mConsumptionDetailAdapter.isUseEmpty(false);
        //RecyclerView 上拉加载更多
        mConsumptionDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more passes false, so the presenter keeps its current page index instead of
                // going back to the first page.
                loadConsumptionDetailData(false);
            }
        }, mRvConsumptionMain);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // The list content does not slide with the header and takes no touches while a refresh is
        // running.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadConsumptionDetailData(true);
            }
        });
    }

    /**
     * 加载账户消费明细的数据
     */
    private void loadConsumptionDetailData(boolean isRefresh){
        // Always requests type 1. The page number comes from the presenter's index, which goes
        // back to the first page when isRefresh is true.
        getPresenter().loadConsumptionList(isRefresh,1);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_income_gift_share;
    }

    /**
     * autoRefresh fires the refresh listener set in initView, so the first load takes the same
     * path as a manual pull.
     */
    @Override
    protected void lazyLoadData() {
        //首次
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void getAccountConsumptionListSuccess(boolean isRefresh, ShareIncomeGiftItemBean paginationResponse) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mConsumptionDetailAdapter.isUseEmpty(true);//可以使用空布局
        // A null bean leaves the rows and the load-more state as they were; only the refresh
        // indicator is stopped above.
        if (paginationResponse != null) {
            List<ShareIncomeGiftItemBean.FinanceListBean> rows = paginationResponse.getRows();
            // A refresh replaces the whole list and a load-more appends to it, so pages must
            // arrive in order.
            if (isRefresh){
                mConsumptionDetailAdapter.setNewData(rows);
            }else{
                mConsumptionDetailAdapter.addData(rows);
            }

            List<ShareIncomeGiftItemBean.FinanceListBean> lists = mConsumptionDetailAdapter.getData();
            // More pages are offered only if this page had rows and the server total exceeds the
            // rows now shown. For example, a total of 25 with 20 rows loaded goes to
            // checkLoadMore, while 20 of 20, or an empty page, ends paging with loadMoreEnd(true),
            // which hides the end footer.
            if ((!CollectionUtils.isEmpty(paginationResponse.getRows())) && paginationResponse.getTotal() > lists.size()) {
                // checkLoadMore comes from the base fragment and receives the total cast to int
                // and the presenter's page size.
                checkLoadMore(isRefresh,mConsumptionDetailAdapter,(int)paginationResponse.getTotal(), getPresenter().getPageSize());
            } else {
                mConsumptionDetailAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void getDataError(ResponseResult error) {
        mConsumptionDetailAdapter.isUseEmpty(true);//错误情况下显示空布局
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Marks the pending load-more as failed so its footer can be tapped to retry. The
        // presenter did not advance its page index, so a retry asks for the same page again.
        mConsumptionDetailAdapter.loadMoreFail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
