/*
 * Shows a paged list of wallet entries, always requested with type "0", with pull-to-refresh and
 * load-more. After the toolbar, the refresh layout and the adapter are set up, an automatic
 * refresh fetches the first page, and scrolling to the end fetches more. The presenter reports
 * back through getDataSuccess, which replaces or appends rows, or through getDataFail, which marks
 * load-more as failed. Both first stop the refresh spinner and re-enable refreshing.
 */
package app.zalletix.view.member.liebian;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.LieBianWallet;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.collection.CollectionUtils;

import java.util.List;

public class LieBianWalletActivity extends LdyBaseMvpActivity<LieBianWalletContract.View, LieBianWalletPresenter> implements LieBianWalletContract.View{
  @LayoutRes
  private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;
  @LayoutRes
  private static final int ITEM_LAYOUT_RES_ID = R.layout.item_liebian_wallet;
  @LayoutRes
  private static final int PAGE_LAYOUT_RES_ID = R.layout.activity_liebian_wallet;

  @Bind(R.id.srl_liebian_wallet)
  SmartRefreshLayout mSmartRefreshLayout;
  @Bind(R.id.rcv_liebian_wallet)
  RecyclerView mRecyclerView;
  @Bind(R.id.toolbar)
  Toolbar mToolbar;

  /**
   * Built in initRv and filled by the response callbacks, so initView has to run before any load
   * begins.
   */
  private LieBianWalletItemAdapter mItemAdapter;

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
  public LieBianWalletPresenter createPresenter() {
    return new LieBianWalletPresenter(this);
  }

  @Override
  public void setImmersion() {
    getImmersion().setImmersionToolbar(mToolbar, false);
  }

  private void initView() {
    initToolbar();
    initSrl();
    initRv();
  }

  private void initToolbar() {
    setU1cityBaseToolBar(mToolbar, "返利红包明细");
    // This runs after setImmersion in onCreateMvp, so this call with true follows the earlier call
    // with false on the same toolbar.
    getImmersion().setImmersionToolbar(mToolbar,true);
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
    mItemAdapter = new LieBianWalletItemAdapter(ITEM_LAYOUT_RES_ID);
    mItemAdapter.setEmptyView(getEmptyView());
    // The placeholder stays off until a response arrives, so the empty view does not show while
    // the first page is still loading.
    mItemAdapter.isUseEmpty(false);
    mItemAdapter.setLoadMoreView(new CustomLoadMoreView());
    mItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      }
    });
    // Load-more passes isRefresh false, so the next page is appended to the rows already shown.
    mItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        loadData(false);
      }
    },mRecyclerView);
    mRecyclerView.setAdapter(mItemAdapter);
  }

  private void loadData(boolean isRefresh) {
    // Every request from this screen sends type "0"; isRefresh decides whether paging restarts.
    getPresenter().loadWalletList(isRefresh,"0");
  }

  private View getEmptyView() {
    return LayoutInflater.from(this).inflate(EMPTY_VIEW_RES_ID,null);
  }

  @Override
  public void getDataSuccess(boolean isRefresh, LieBianWallet wallet) {
    mSmartRefreshLayout.finishRefresh();
    mSmartRefreshLayout.setEnableRefresh(true);
    mItemAdapter.isUseEmpty(true);
    List<LieBianWallet.CouponListBean> walletList = wallet.getCouponList();
    if (isRefresh) {
      mItemAdapter.setNewData(walletList);
    } else {
      mItemAdapter.addData(walletList);
    }
    if (!CollectionUtils.isEmpty(walletList)){
      checkLoadMore(false, mItemAdapter, wallet.getTotal(), getPresenter().getPageSize());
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
