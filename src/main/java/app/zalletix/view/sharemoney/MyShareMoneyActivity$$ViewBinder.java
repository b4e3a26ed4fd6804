/*
 * Binds the share-money activity's view fields to the views with matching ids and clears them
 * again on unbind. bind runs once per view, finding the view by id and then casting it to the
 * field's declared type, so a missing id or a wrong view type fails at bind time rather than on
 * first use. unbind nulls the same eight fields, so the activity stops holding references to its
 * views. bind has to run before the activity touches any of these fields.
 */
package app.zalletix.view.sharemoney;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MyShareMoneyActivity$$ViewBinder<T extends MyShareMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field so that a failed lookup or cast reports which
    // field was being bound. Each lookup is followed by a cast for the same id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'");
    target.mTvPageTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvPageTitle'");
    view = finder.findRequiredView(source, R.id.account_detail_main_tl, "field 'mTlMain'");
    target.mTlMain = finder.castView(view, R.id.account_detail_main_tl, "field 'mTlMain'");
    view = finder.findRequiredView(source, R.id.account_detail_main_vp, "field 'mVpMain'");
    target.mVpMain = finder.castView(view, R.id.account_detail_main_vp, "field 'mVpMain'");
    view = finder.findRequiredView(source, R.id.tv_enable_withdraw_money, "field 'tvEnableWithdrawMoney'");
    target.tvEnableWithdrawMoney = finder.castView(view, R.id.tv_enable_withdraw_money, "field 'tvEnableWithdrawMoney'");
    view = finder.findRequiredView(source, R.id.tv_with_draw, "field 'tvWithDraw'");
    target.tvWithDraw = finder.castView(view, R.id.tv_with_draw, "field 'tvWithDraw'");
    view = finder.findRequiredView(source, R.id.tv_with_draw_record, "field 'tvWithDrawRecord'");
    target.tvWithDrawRecord = finder.castView(view, R.id.tv_with_draw_record, "field 'tvWithDrawRecord'");
    view = finder.findRequiredView(source, R.id.tv_first_band_tip, "field 'tvFirstBandTip'");
    target.tvFirstBandTip = finder.castView(view, R.id.tv_first_band_tip, "field 'tvFirstBandTip'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so a field added to bind must also be nulled here.
    target.mToolbar = null;
    target.mTvPageTitle = null;
    target.mTlMain = null;
    target.mVpMain = null;
    target.tvEnableWithdrawMoney = null;
    target.tvWithDraw = null;
    target.tvWithDrawRecord = null;
    target.tvFirstBandTip = null;
  }
}
