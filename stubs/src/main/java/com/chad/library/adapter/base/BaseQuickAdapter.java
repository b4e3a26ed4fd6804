/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
 * a RecyclerView adapter over a list of items, one row layout, with header views, an empty view,
 * item and child click listeners, rows that fade in, and a load-more footer that asks for the
 * next page when it comes into view.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
  public static final int HEADER_VIEW = 0x00000111;
  public static final int LOADING_VIEW = 0x00000222;
  public static final int EMPTY_VIEW = 0x00000555;

  public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
  }

  public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
  }

  public interface RequestLoadMoreListener {
    void onLoadMoreRequested();
  }

  protected Context mContext;
  protected int mLayoutResId;
  protected List<T> mData;

  private LinearLayout mHeaderLayout;
  private FrameLayout mEmptyLayout;
  private boolean mIsUseEmpty = true;
  private boolean mHeadAndEmptyEnable;

  private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();
  private RequestLoadMoreListener mRequestLoadMoreListener;
  private boolean mNextLoadEnable = false;
  private boolean mLoadMoreEnable = false;
  private boolean mLoading = false;

  private boolean mOpenAnimation;
  private int mLastAnimatedPosition = -1;

  private OnItemClickListener mOnItemClickListener;
  private OnItemChildClickListener mOnItemChildClickListener;
  private RecyclerView mRecyclerView;

  public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
    this.mData = data == null ? new ArrayList<T>() : data;
    this.mLayoutResId = layoutResId;
  }

  public BaseQuickAdapter(@LayoutRes int layoutResId) {
    this(layoutResId, null);
  }

  /** Fills one row from its item. */
  protected abstract void convert(K helper, T item);

  // ---- data

  public void setNewData(@Nullable List<T> data) {
    this.mData = data == null ? new ArrayList<T>() : data;
    if (mRequestLoadMoreListener != null) {
      mNextLoadEnable = true;
      mLoadMoreEnable = true;
      mLoading = false;
      mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }
    // Unlike the library, which resets its last animated position here so that the new rows fade
    // in again, this stub keeps mLastAnimatedPosition, so after new data only rows below the
    // furthest one already shown fade in.
    notifyDataSetChanged();
  }

  public void addData(Collection<? extends T> newData) {
    // This stub refreshes the whole list, where the library reports just the inserted range with
    // notifyItemRangeInserted.
    mData.addAll(newData);
    notifyDataSetChanged();
  }

  public List<T> getData() {
    return mData;
  }

  @Nullable
  public T getItem(int position) {
    return position >= 0 && position < mData.size() ? mData.get(position) : null;
  }

  // ---- header and empty views

  public int addHeaderView(View header) {
    if (mHeaderLayout == null) {
      mHeaderLayout = new LinearLayout(header.getContext());
      mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
      mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    detach(header);
    mHeaderLayout.addView(header);
    notifyDataSetChanged();
    return mHeaderLayout.getChildCount() - 1;
  }

  public void removeHeaderView(View header) {
    if (getHeaderLayoutCount() == 0) {
      return;
    }
    mHeaderLayout.removeView(header);
    notifyDataSetChanged();
  }

  public int getHeaderLayoutCount() {
    return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
  }

  public void setEmptyView(View emptyView) {
    if (mEmptyLayout == null) {
      mEmptyLayout = new FrameLayout(emptyView.getContext());
      mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    mEmptyLayout.removeAllViews();
    detach(emptyView);
    mEmptyLayout.addView(emptyView);
    notifyDataSetChanged();
  }

  /** The empty view from a layout, inflated for the list it shows in. */
  public void setEmptyView(@LayoutRes int layoutResId, ViewGroup viewGroup) {
    setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
  }

  /** The empty view from a layout; the adapter must be bound to its list first. */
  public void setEmptyView(@LayoutRes int layoutResId) {
    // No check here: if the adapter is not bound, mRecyclerView is null and this throws a
    // NullPointerException, where the library first throws a RuntimeException asking for the list
    // to be bound.
    setEmptyView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false));
  }

  /** Whether the empty view shows while there are no items. */
  public void isUseEmpty(boolean isUseEmpty) {
    if (isUseEmpty != mIsUseEmpty) {
      mIsUseEmpty = isUseEmpty;
      notifyDataSetChanged();
    }
  }

  /** Whether the header stays above the empty view. */
  public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
    mHeadAndEmptyEnable = isHeadAndEmpty;
    notifyDataSetChanged();
  }

  private int getEmptyViewCount() {
    return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mIsUseEmpty && mData.isEmpty() ? 1 : 0;
  }

  private static void detach(View view) {
    ViewParent parent = view.getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(view);
    }
  }

  // ---- the list

  /** Shows the items in this list. */
  public void bindToRecyclerView(RecyclerView recyclerView) {
    mRecyclerView = recyclerView;
    // Unlike the library, which throws when an adapter is bound a second time, this stub lets a
    // later call replace the list.
    recyclerView.setAdapter(this);
  }

  /** The view of that id in the row at that layout position (headers count), or null when it is not laid out. */
  @Nullable
  public View getViewByPosition(int position, @IdRes int viewId) {
    // As in setEmptyView(int), there is no check that the adapter is bound, so a null list gives a
    // NullPointerException rather than the library's RuntimeException.
    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
    return holder == null ? null : ((BaseViewHolder) holder).getView(viewId);
  }

  /** Rows fade in the first time each comes into view. */
  public void openLoadAnimation() {
    mOpenAnimation = true;
  }

  // ---- clicks

  public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
    mOnItemClickListener = listener;
  }

  public void setOnItemChildClickListener(OnItemChildClickListener listener) {
    mOnItemChildClickListener = listener;
  }

  @Nullable
  public final OnItemChildClickListener getOnItemChildClickListener() {
    return mOnItemChildClickListener;
  }

  // ---- load more

  public void setLoadMoreView(LoadMoreView loadingView) {
    this.mLoadMoreView = loadingView;
  }

  public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
    mRequestLoadMoreListener = requestLoadMoreListener;
    mNextLoadEnable = true;
    mLoadMoreEnable = true;
    mLoading = false;
    mRecyclerView = recyclerView;
  }

  private int getLoadMoreViewCount() {
    if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
      return 0;
    }
    if (!mNextLoadEnable && mLoadMoreView.isLoadEndMoreGone()) {
      return 0;
    }
    return 1;
  }

  private int getLoadMoreViewPosition() {
    return getHeaderLayoutCount() + mData.size();
  }

  /** The page asked for has arrived; the footer may ask for the next one. */
  public void loadMoreComplete() {
    if (getLoadMoreViewCount() == 0) {
      return;
    }
    mLoading = false;
    mNextLoadEnable = true;
    mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    notifyItemChanged(getLoadMoreViewPosition());
  }

  public void loadMoreEnd() {
    loadMoreEnd(false);
  }

  /** There are no more pages; the footer then says so, or goes when gone is true. */
  public void loadMoreEnd(boolean gone) {
    if (getLoadMoreViewCount() == 0) {
      return;
    }
    mLoading = false;
    mNextLoadEnable = false;
    mLoadMoreView.setLoadMoreEndGone(gone);
    if (gone) {
      notifyItemRemoved(getLoadMoreViewPosition());
    } else {
      mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
      notifyItemChanged(getLoadMoreViewPosition());
    }
  }

  /** The page failed to load; a tap on the footer asks for it again. */
  public void loadMoreFail() {
    if (getLoadMoreViewCount() == 0) {
      return;
    }
    mLoading = false;
    mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    notifyItemChanged(getLoadMoreViewPosition());
  }

  private void autoLoadMore() {
    if (mLoading || !mNextLoadEnable || mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
      return;
    }
    mLoading = true;
    mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
    // Asked after the current layout pass, since the listener may change the data.
    mRecyclerView.post(new Runnable() {
      @Override
      public void run() {
        mRequestLoadMoreListener.onLoadMoreRequested();
      }
    });
  }

  // ---- RecyclerView.Adapter

  @Override
  public int getItemCount() {
    if (getEmptyViewCount() == 1) {
      return (mHeadAndEmptyEnable ? getHeaderLayoutCount() : 0) + 1;
    }
    return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
  }

  @Override
  public int getItemViewType(int position) {
    if (getEmptyViewCount() == 1) {
      return mHeadAndEmptyEnable && getHeaderLayoutCount() == 1 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
    }
    if (position < getHeaderLayoutCount()) {
      return HEADER_VIEW;
    }
    return position - getHeaderLayoutCount() < mData.size() ? 0 : LOADING_VIEW;
  }

  /** In a grid, the header, empty view and load-more footer take a whole row. */
  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    if (manager instanceof GridLayoutManager) {
      final GridLayoutManager grid = (GridLayoutManager) manager;
      grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
        }
      });
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public K onCreateViewHolder(ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    View view;
    switch (viewType) {
      case HEADER_VIEW:
        view = mHeaderLayout;
        detach(view);
        break;
      case EMPTY_VIEW:
        view = mEmptyLayout;
        detach(view);
        break;
      case LOADING_VIEW:
        view = mLoadMoreView.createView(parent);
        break;
      default:
        view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        break;
    }
    final BaseViewHolder holder = new BaseViewHolder(view);
    holder.setAdapter(this);
    if (viewType == LOADING_VIEW) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemChanged(getLoadMoreViewPosition());
          }
        }
      });
    } else if (viewType == 0) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
          }
        }
      });
    }
    return (K) holder;
  }

  @Override
  public void onBindViewHolder(K holder, int position) {
    switch (holder.getItemViewType()) {
      case 0:
        convert(holder, mData.get(position - getHeaderLayoutCount()));
        if (mOpenAnimation && position > mLastAnimatedPosition) {
          mLastAnimatedPosition = position;
          // This stub plays the platform fade_in view animation while the row is bound, where the
          // library runs its own alpha animator when the row is attached to the window.
          holder.itemView.startAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
        }
        break;
      case LOADING_VIEW:
        mLoadMoreView.convert(holder);
        autoLoadMore();
        break;
      default:
        break;
    }
  }
}
