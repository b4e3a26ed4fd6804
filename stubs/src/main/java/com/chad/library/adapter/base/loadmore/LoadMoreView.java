/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
 * the footer that shows loading, failed and no-more states while a list loads its next page.
 */
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
  public static final int STATUS_DEFAULT = 1;
  public static final int STATUS_LOADING = 2;
  public static final int STATUS_FAIL = 3;
  public static final int STATUS_END = 4;

  private int mLoadMoreStatus = STATUS_DEFAULT;
  private boolean mLoadMoreEndGone = false;

  public void setLoadMoreStatus(int loadMoreStatus) {
    this.mLoadMoreStatus = loadMoreStatus;
  }

  public int getLoadMoreStatus() {
    return mLoadMoreStatus;
  }

  public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
    this.mLoadMoreEndGone = loadMoreEndGone;
  }

  public final boolean isLoadEndMoreGone() {
    return getLoadEndViewId() == 0 || mLoadMoreEndGone;
  }

  /** Makes the footer's view; the default inflates {@link #getLayoutId()}. */
  public View createView(ViewGroup parent) {
    return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
  }

  /** Shows the part of the footer that matches the current status. */
  public void convert(BaseViewHolder holder) {
    show(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING || mLoadMoreStatus == STATUS_DEFAULT);
    show(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
    if (getLoadEndViewId() != 0) {
      show(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }
  }

  private void show(BaseViewHolder holder, int viewId, boolean visible) {
    holder.getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public abstract @LayoutRes int getLayoutId();

  protected abstract @IdRes int getLoadingViewId();

  protected abstract @IdRes int getLoadFailViewId();

  protected abstract @IdRes int getLoadEndViewId();
}
