/*
 * Connects the toolbar, its title, the tab layout, the pager and the two header text views of the
 * subsidy screen to the activity's fields, and clears them on unbind.
 */
package app.zalletix.view.member.frozen;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class FrozenAccountDetailActivity$$ViewBinder<T extends FrozenAccountDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is missing from the activity's
    // layout; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'");
    target.mTvPageTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvPageTitle'");
    view = finder.findRequiredView(source, R.id.account_detail_main_tl, "field 'mTlMain'");
    target.mTlMain = finder.castView(view, R.id.account_detail_main_tl, "field 'mTlMain'");
    view = finder.findRequiredView(source, R.id.account_detail_main_vp, "field 'mVpMain'");
    target.mVpMain = finder.castView(view, R.id.account_detail_main_vp, "field 'mVpMain'");
    // tvMoney and tvFrozenIntro are the header views that the activity fills from FrozenViewEvent.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_frozen_intro, "field 'tvFrozenIntro'");
    target.tvFrozenIntro = finder.castView(view, R.id.tv_frozen_intro, "field 'tvFrozenIntro'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity holds no view references, so these fields stay null from then on.
    target.mToolbar = null;
    target.mTvPageTitle = null;
    target.mTlMain = null;
    target.mVpMain = null;
    target.tvMoney = null;
    target.tvFrozenIntro = null;
  }
}
