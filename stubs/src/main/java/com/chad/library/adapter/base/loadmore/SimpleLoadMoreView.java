/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
 * the default footer, built in code (the stand-in ships no resources): a spinner while loading,
 * a tap-to-retry line after a failure and a no-more line at the end.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {
  private static final int LOADING_ID = 0x7f7f0001;
  private static final int FAIL_ID = 0x7f7f0002;
  private static final int END_ID = 0x7f7f0003;

  @Override
  public View createView(ViewGroup parent) {
    FrameLayout footer = new FrameLayout(parent.getContext());
    footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    ProgressBar loading = new ProgressBar(parent.getContext());
    loading.setId(LOADING_ID);
    footer.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    footer.addView(line(footer, FAIL_ID, "加载失败，点击重试"));
    footer.addView(line(footer, END_ID, "没有更多了"));
    return footer;
  }

  private static TextView line(ViewGroup parent, int id, String text) {
    TextView view = new TextView(parent.getContext());
    view.setId(id);
    view.setText(text);
    view.setGravity(Gravity.CENTER);
    view.setPadding(0, 24, 0, 24);
    view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public int getLayoutId() {
    return 0;
  }

  @Override
  protected int getLoadingViewId() {
    return LOADING_ID;
  }

  @Override
  protected int getLoadFailViewId() {
    return FAIL_ID;
  }

  @Override
  protected int getLoadEndViewId() {
    return END_ID;
  }
}
