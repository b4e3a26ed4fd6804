/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. On creation it
 * applies immersion, sets up the toolbar, refresh layout and list, then starts an automatic
 * refresh. Both refresh and load-more go through loadData to the presenter, which answers through
 * getDataSuccess or getDataFail. A refresh replaces the adapter's rows and a load-more appends
 * them, while the presenter keeps the page index between calls.
 */
package app.zalletix.view.sharemoney.withdraw.record;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.member.ShareWithDrawRecord;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.androidframe.common.util.NumberUtil;

import java.util.List;

/**
 * 分享有赚的提现记录列表
 */
public class ShareWithDrawRecordActivity
        extends LdyBaseMvpActivity<ShareWithDrawRecordContract.View, ShareWithDrawRecordPresenter>
        implements ShareWithDrawRecordContract.View {

    private static final @LayoutRes
    int PAGE_LAYOUT_RES_ID = R.layout.activity_with_draw_gift_record_share;
    private static final @LayoutRes
    int ITEM_LAYOUT_RES_ID = R.layout.item_with_draw_gift_share;
    private static final @LayoutRes
    int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.srl_with_draw)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.rcv_with_draw)
    RecyclerView mRecyclerView;

    private ShareWithDrawRecordItemAdapter mItemAdapter;

    @Override
    protected void onCreateMvp() {
        setImmersion();

        initView();

        // autoRefresh fires the OnRefreshListener set in initSrl, so the first page loads through
        // the same loadData(true) path as a manual pull; it must come after initView, otherwise no
        // listener would be registered yet.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }


    @NonNull
    @Override
    public ShareWithDrawRecordPresenter createPresenter() {
        // The activity itself is passed as the presenter's Context.
        return new ShareWithDrawRecordPresenter(this);
    }


    @Override
    public void setImmersion() {
        getImmersion().setImmersionToolbar(mToolbar, true);
    }


    private void initView() {
        initToolbar();
        initSrl();
        initRv();
    }

    //region 界面初始化

    //<editor-fold desc="标题栏初始化">

    private void initToolbar() {
        setU1cityBaseToolBar(mToolbar, "提现记录");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="刷新器初始化">
    private void initSrl() {
        // The header does not push the list down while refreshing, and touches on the list are
        // blocked until finishRefresh is called in either callback.
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="记录列表View初始化">
    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mItemAdapter = new ShareWithDrawRecordItemAdapter(ITEM_LAYOUT_RES_ID);
        mItemAdapter.setEmptyView(getEmptyView());
        // The empty view is attached but switched off until the first result arrives, so the
        // placeholder does not flash before any data has loaded.
        mItemAdapter.isUseEmpty(false);

        mItemAdapter.setLoadMoreView(new CustomLoadMoreView());
        mItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Load-more asks for the next page with isRefresh false, so its rows are appended instead
        // of replacing the list.
        mItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, mRecyclerView);

        mRecyclerView.setAdapter(mItemAdapter);
    }
    //</editor-fold>

    //endregion

    private void loadData(boolean isRefresh) {
        getPresenter().loadRecords(isRefresh);
    }

    private View getEmptyView() {
        // With a null root, the layout's own root layout params are not applied during inflation.
        return LayoutInflater.from(this).inflate(EMPTY_VIEW_RES_ID, null);
    }


//region 返回数据处理

    @Override
    public void getDataSuccess(boolean isRefresh, ShareWithDrawRecord shareWithDrawReocrds) {
        // Success and getDataFail both finish the refresh and re-enable pull-to-refresh, so the
        // spinner is stopped on either outcome.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);

        // From here on, an empty adapter shows the placeholder layout.
        mItemAdapter.isUseEmpty(true);

        List<ShareWithDrawRecord.applyList> datas = shareWithDrawReocrds.getRecordList();
        //清空旧数据，添加刷新数据
        if (isRefresh) {
            mItemAdapter.setNewData(datas);
        } else {
            mItemAdapter.addData(datas);
        }
        // A non-empty page passes the server total, parsed with NumberUtil.toInt, and the
        // presenter's page size of 20 to the base class's checkLoadMore. An empty page ends
        // load-more, so no further page requests are made.
        if (!CollectionUtils.isEmpty(datas)) {
            checkLoadMore(false, mItemAdapter, NumberUtil.toInt(shareWithDrawReocrds.getTotal()), getPresenter().getPageSize());
        } else {
            mItemAdapter.loadMoreEnd();
        }

    }

    /**
     * Failure also stops the spinner and enables the empty view, so a list with no rows shows the
     * placeholder instead of a blank screen, and lets a failed next page be asked for again.
     */
    @Override
    public void getDataFail() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);

        mItemAdapter.isUseEmpty(true);
        mItemAdapter.loadMoreFail();
    }


//endregion
}
