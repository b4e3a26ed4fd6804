/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves:
 * pull to refresh built on the support library's SwipeRefreshLayout. Its spinner floats over
 * the content, so the content never moves with the header.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
  private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
  private boolean mDisableContentWhenRefresh;

  public SmartRefreshLayout(Context context) {
    this(context, null);
  }

  public SmartRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        notifyRefresh();
      }
    });
  }

  public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
    mRefreshListener = listener;
  }

  /** Shows the spinner and starts a refresh as if the user had pulled. */
  public void autoRefresh() {
    setRefreshing(true);
    notifyRefresh();
  }

  private void notifyRefresh() {
    if (mRefreshListener != null) {
      mRefreshListener.onRefresh(this);
    }
  }

  @Override
  public void finishRefresh() {
    setRefreshing(false);
  }

  public void finishRefresh(boolean success) {
    finishRefresh();
  }

  public void setEnableRefresh(boolean enabled) {
    setEnabled(enabled);
  }

  /** Whether the content moves down with the header; this layout's spinner never moves it. */
  public void setEnableHeaderTranslationContent(boolean enabled) {
  }

  /** Whether touches on the content are ignored while a refresh runs. */
  public void setDisableContentWhenRefresh(boolean disable) {
    mDisableContentWhenRefresh = disable;
  }

  public void setRefreshHeader(RefreshHeader header) {
    setColorSchemeColors(header.getColorSchemeColors());
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return (mDisableContentWhenRefresh && isRefreshing()) || super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return (mDisableContentWhenRefresh && isRefreshing()) || super.onTouchEvent(ev);
  }
}
