/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. Setup wires the
 * toolbar, the refresh layout and a list adapter, then an automatic refresh asks the presenter for
 * the first page, and scrolling to the end asks for the next one. The presenter answers through
 * getDataSuccess or getDataFail. Both stop the refresh spinner, re-enable refreshing and turn on
 * the empty view; success then replaces or appends rows, and failure marks load-more as failed.
 */
package app.zalletix.view.member.giftmoney.withdraw.record;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.member.WithDrawRecord;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.androidframe.common.util.NumberUtil;

import java.util.List;

public class WithDrawRecordActivity extends LdyBaseMvpActivity<WithDrawRecordContract.View, WithDrawRecordPresenter> implements WithDrawRecordContract.View{
  /**
   * Layout inflated as the list's placeholder, shown when the adapter has no rows once a response
   * has arrived.
   */
  @LayoutRes
  private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;
  @LayoutRes
  private static final int ITEM_LAYOUT_RES_ID = R.layout.item_with_draw_gift;
  @LayoutRes
  private static final int PAGE_LAYOUT_RES_ID = R.layout.activity_with_draw_gift_record;

  @Bind(R.id.srl_with_draw)
  SmartRefreshLayout mSmartRefreshLayout;
  @Bind(R.id.rcv_with_draw)
  RecyclerView mRecyclerView;
  @Bind(R.id.toolbar)
  Toolbar mToolbar;

  /**
   * Created in initRv; every response callback writes into it, so it must exist before any load
   * starts.
   */
  private WithDrawRecordItemAdapter mItemAdapter;

  @Override
  protected void onCreateMvp() {
    setImmersion();
    initView();
    mSmartRefreshLayout.autoRefresh();
  }

  @Override
  protected int setLayoutResId() {
    return PAGE_LAYOUT_RES_ID;
  }

  @NonNull
  @Override
  public WithDrawRecordPresenter createPresenter() {
    return new WithDrawRecordPresenter(this);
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

  private void initToolbar() {
    setU1cityBaseToolBar(mToolbar, "提现记录");
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }


  private void initSrl(){
    mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
    mSmartRefreshLayout.setDisableContentWhenRefresh(true);
    mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
      }
    });
  }

  private void initRv(){
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mItemAdapter = new WithDrawRecordItemAdapter(ITEM_LAYOUT_RES_ID);
    mItemAdapter.setEmptyView(getEmptyView());
    // The empty view stays off until the first response, so the placeholder does not flash while
    // the first page is loading; both callbacks switch it on.
    mItemAdapter.isUseEmpty(false);
    mItemAdapter.setLoadMoreView(new CustomLoadMoreView());
    mItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      }
    });
    // Reaching the end of the list requests the next page with isRefresh false, so the results are
    // appended instead of replacing the rows.
    mItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        loadData(false);
      }
    },mRecyclerView);

    mRecyclerView.setAdapter(mItemAdapter);

  }

  /**
   * true makes the presenter restart paging at the first page; false continues from its current
   * page index.
   */
  private void loadData(boolean isRefresh) {
    getPresenter().loadRecords(isRefresh);
  }

  private View getEmptyView() {
    return LayoutInflater.from(this).inflate(EMPTY_VIEW_RES_ID,null);
  }

  @Override
  public void getDataSuccess(boolean isRefresh, WithDrawRecord data) {
    mSmartRefreshLayout.finishRefresh();
    mSmartRefreshLayout.setEnableRefresh(true);
    mItemAdapter.isUseEmpty(true);

    List<WithDrawRecord.applyList> datas = data.getApplyList();
    if (isRefresh) {
      mItemAdapter.setNewData(datas);
    } else {
      mItemAdapter.addData(datas);
    }
    // A non-empty page passes the server total, parsed from text to an int, and the presenter's
    // page size of 20 to checkLoadMore. An empty page ends load-more, and after a refresh the
    // empty view then shows because isUseEmpty is on.
    if (!CollectionUtils.isEmpty(datas)){
      checkLoadMore(false, mItemAdapter, NumberUtil.toInt(data.getTotal()), getPresenter().getPageSize());
    }else {
      mItemAdapter.loadMoreEnd();
    }
  }

  @Override
  public void getDataFail() {
    mSmartRefreshLayout.finishRefresh();
    mSmartRefreshLayout.setEnableRefresh(true);
    mItemAdapter.isUseEmpty(true);
    mItemAdapter.loadMoreFail();
  }
}
