package app.zalletix.view.customizedView.common;

import app.zalletix.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The app's load-more footer: a spinner while the next page loads, a tap-to-retry line after a
 * failure, and a no-more line at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {
  @Override
  public int getLayoutId() {
    return R.layout.view_custom_load_more;
  }

  @Override
  protected int getLoadingViewId() {
    return R.id.load_more_loading_view;
  }

  @Override
  protected int getLoadFailViewId() {
    return R.id.load_more_load_fail_view;
  }

  @Override
  protected int getLoadEndViewId() {
    return R.id.load_more_load_end_view;
  }
}
