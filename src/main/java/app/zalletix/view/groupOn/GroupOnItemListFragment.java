/*
 * Shows one tab's group-buy orders, with pull-to-refresh and load-more paging. Both the refresh
 * header and the adapter's load-more call loadData, which asks GroupOnItemListPresenter for a page
 * of the status kept in the fragment arguments. The presenter answers through the Success or Fail
 * callback. Refresh is switched off while a load-more runs and switched back on by either
 * callback, so a pull cannot start while a page is loading.
 */
package app.zalletix.view.groupOn;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.groupOn.GroupOnItemBean;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.collection.CollectionUtils;

import java.util.List;

/**
 * 拼团订单列表: one tab, the customer's group-buy orders in one state (0: every state).
 */
public class GroupOnItemListFragment extends LdyBaseMvpFragment<GroupOnItemListContract.View, GroupOnItemListPresenter>
        implements GroupOnItemListContract.View {
    private static final String KEY_GROUP_STATUS = "groupStatus";

    @Bind(R.id.srl_group_on_list)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.rv_group_on_list)
    RecyclerView mRecyclerView;
    GroupOnListAdapter mAdapter;

    /**
     * The status travels in the arguments bundle, so it survives the fragment being recreated;
     * loadData reads it back on every request.
     */
    public static GroupOnItemListFragment newInstance(int groupStatus) {
        GroupOnItemListFragment fragment = new GroupOnItemListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_GROUP_STATUS, groupStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public GroupOnItemListPresenter createPresenter() {
        return new GroupOnItemListPresenter(getContext());
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_group_on_list;
    }

    @Override
    protected void onViewCreatedMvp() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GroupOnListAdapter(mContext, R.layout.item_group_on_list);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view_custom_default, mRecyclerView, false));
        // The empty view stays hidden until the first answer, so an empty placeholder does not
        // flash before any data has arrived.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // The content cannot be touched while refreshing, so a load-more cannot start in the
        // middle of a refresh.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh plays the header and fires onRefresh, so the first page goes through the
        // same loadData(true) path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    private void loadData(boolean isRefresh) {
        getPresenter().getGroupOnOrderList(isRefresh, getArguments().getInt(KEY_GROUP_STATUS));
    }

    @Override
    public void getGroupOnOrderListSuccess(boolean isRefresh, List<GroupOnItemBean> orders, int total) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        // A refresh replaces the list; any later page is appended to it.
        if (isRefresh) {
            mAdapter.setNewData(orders);
        } else {
            mAdapter.addData(orders);
        }
        // An empty page ends paging at once; otherwise the base class's checkLoadMore decides,
        // from the total and the presenter's page size, whether more pages remain.
        if (CollectionUtils.isEmpty(orders)) {
            mAdapter.loadMoreEnd();
        } else {
            checkLoadMore(isRefresh, mAdapter, total, getPresenter().getPageSize());
        }
    }

    @Override
    public void getGroupOnOrderListFail() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        // The loaded rows are kept and the footer switches to its failed state, from which the
        // user can retry.
        mAdapter.loadMoreFail();
    }
}
