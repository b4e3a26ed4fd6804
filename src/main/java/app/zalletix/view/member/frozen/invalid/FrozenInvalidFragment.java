/*
 * Shows a paged, pull-to-refresh list of invalid frozen records and posts the frozen-amount
 * summary through EventBus. A pull-to-refresh and the adapter's load-more both go to
 * loadConsumptionDetailData, which asks the presenter for the first page or the next one. The
 * presenter answers with getAccountConsumptionListSuccess or getDataError. The success path
 * replaces or appends rows, posts a FrozenViewEvent and decides whether more pages remain.
 * initView has to run before lazyLoadData, because the first load starts from the refresh listener
 * that initView installs.
 */
package app.zalletix.view.member.frozen.invalid;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.member.FrozenInvalidItemBean;
import app.zalletix.model.javabean.member.FrozenViewEvent;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.module.common.ResponseResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FrozenInvalidFragment extends LdyBaseMvpFragment<FrozenInvalidContract.View,FrozenInvalidPresenter> implements FrozenInvalidContract.View {
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;
    private static final String TAG = FrozenInvalidFragment.class.getSimpleName();

    @Bind(R.id.account_detail_frag_srl)
    SmartRefreshLayout mRefreshLayout;

    @Bind(R.id.account_detail_frag_rv)
    RecyclerView mRvConsumptionMain;

    FrozenInvalidAdapter mConsumptionDetailAdapter;

    @NonNull
    @Override
    public FrozenInvalidPresenter createPresenter() {
        return new FrozenInvalidPresenter(getContext());
    }


    @Override
    protected void onViewCreatedMvp() {
        setImmersion();
        initView();
    }

    private void initView() {
        //主体列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvConsumptionMain.setLayoutManager(layoutManager);
        mConsumptionDetailAdapter = new FrozenInvalidAdapter(mContext, R.layout.item_frozen_invalid);
        mRvConsumptionMain.setAdapter(mConsumptionDetailAdapter);

        mConsumptionDetailAdapter.setEmptyView(EMPTY_VIEW_RES_ID, mRvConsumptionMain);
        // The empty view stays hidden until the first response or error arrives, so it does not
        // flash while the first page is still loading.
        mConsumptionDetailAdapter.isUseEmpty(false);
        mConsumptionDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page and keeps the rows already shown.
                loadConsumptionDetailData(false);
            }
        }, mRvConsumptionMain);


        // With this off, the list does not slide down under the refresh header. The next line
        // blocks touches on the list while a refresh runs.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadConsumptionDetailData(true);
            }
        });
    }

    /**
     * 获取消费记录
     *
     * @param isRefresh 为 true 时重新加载第一页，为 false 时加载下一页
     */
    private void loadConsumptionDetailData(boolean isRefresh) {
        // The presenter owns the page index and the page size. The 2 is passed through as its type
        // argument.
        getPresenter().loadAccountConsumptionList(isRefresh, 2);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_frozen_invalid;
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh fires the OnRefreshListener set in initView, so the first page loads through
        // the same path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void getAccountConsumptionListSuccess(boolean isRefresh, FrozenInvalidItemBean frozenInvalidItemBean) {
        mRefreshLayout.setEnableRefresh(true);//在数据加载成功后允许刷新
        mRefreshLayout.finishRefresh();


        // From here on, an adapter with no rows shows the empty view, whether the response
        // succeeded or failed.
        mConsumptionDetailAdapter.isUseEmpty(true);
        if (frozenInvalidItemBean != null) {
            List<FrozenInvalidItemBean.DataBean> mDataList = frozenInvalidItemBean.getData();
            if (isRefresh) {
                // A refresh replaces every row. A load-more appends the page to the rows already
                // shown.
                mConsumptionDetailAdapter.setNewData(mDataList);
            } else {
                mConsumptionDetailAdapter.addData(mDataList);
            }
            List<FrozenInvalidItemBean.DataBean> rvCurrentDataSource = mConsumptionDetailAdapter.getData();
            //EventBus消息
            FrozenViewEvent frozenViewEvent = new FrozenViewEvent();
            frozenViewEvent.setFrozenAmount(frozenInvalidItemBean.getFrozenAmount());
            frozenViewEvent.setFrozenAmountDesc(frozenInvalidItemBean.getFrozenAmountDesc());
            // A FrozenViewEvent is posted on every successful response, load-more pages included,
            // carrying the amount and description from that response.
            EventBus.getDefault().post(frozenViewEvent);

            // Paging stops when the page came back empty or the adapter already holds the total.
            // Take a total of 20 with page size 15: the first page leaves 15 rows, and 20 > 15, so
            // paging continues. The second page brings the count to 20, and 20 <= 20 ends it with
            // the footer hidden.
            if (CollectionUtils.isEmpty(frozenInvalidItemBean.getData()) || frozenInvalidItemBean.getTotal() <= rvCurrentDataSource.size()) {
                mConsumptionDetailAdapter.loadMoreEnd(true);
            } else {
                // checkLoadMore receives the total and the presenter's page size of 15 to settle
                // the load-more state.
                checkLoadMore(isRefresh, mConsumptionDetailAdapter, frozenInvalidItemBean.getTotal(), getPresenter().getPageSize());
            }
        }
    }

    @Override
    public void getDataError(ResponseResult error) {
        mConsumptionDetailAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // loadMoreFail leaves the load-more open for a retry. The presenter moves its page only on
        // success, so the retry asks for the same page again.
        mConsumptionDetailAdapter.loadMoreFail();
    }
}
