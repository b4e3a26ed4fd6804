/*
 * Connects ShareHomePageActivity's six @Bind fields to their views. bind asks the ButterKnife
 * Finder for each id in source and casts the view into its field, and unbind later nulls the same
 * six fields, so bind must run before the fields are used and unbind only after.
 */
package app.zalletix.view.sharemoney.homepage;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ShareHomePageActivity$$ViewBinder<T extends ShareHomePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field in the quoted text if the id is
    // absent, so a layout lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.share_home_bg_iv, "field 'shareHomeBgIv'");
    target.shareHomeBgIv = finder.castView(view, R.id.share_home_bg_iv, "field 'shareHomeBgIv'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarRightIv = null;
    target.toolbarRightTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.shareHomeBgIv = null;
  }
}
