/*
 * Fills MyGiftMoneyActivity's @Bind fields from its layout. These are the toolbar and title, the
 * tab strip and pager, the withdrawable amount, the withdraw and withdraw-record buttons, and the
 * first-bind tip. Each field is found with findRequiredView, which fails with a message naming the
 * field when the id is absent, and then cast to the field's type. bind has to run before the
 * activity uses these fields. unbind sets each one back to null.
 */
package app.zalletix.view.member.giftmoney;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MyGiftMoneyActivity$$ViewBinder<T extends MyGiftMoneyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The id and the field description appear twice: once for the lookup and once for the
        // cast, so either failure names the same field.
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mTvPageTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'"), R.id.toolbar_title, "field 'mTvPageTitle'");
        target.mTlMain = finder.castView(finder.findRequiredView(source, R.id.account_detail_main_tl, "field 'mTlMain'"), R.id.account_detail_main_tl, "field 'mTlMain'");
        target.mVpMain = finder.castView(finder.findRequiredView(source, R.id.account_detail_main_vp, "field 'mVpMain'"), R.id.account_detail_main_vp, "field 'mVpMain'");
        target.tvEnableWithdrawMoney = finder.castView(finder.findRequiredView(source, R.id.tv_enable_withdraw_money, "field 'tvEnableWithdrawMoney'"), R.id.tv_enable_withdraw_money, "field 'tvEnableWithdrawMoney'");
        target.tvWithDraw = finder.castView(finder.findRequiredView(source, R.id.tv_with_draw, "field 'tvWithDraw'"), R.id.tv_with_draw, "field 'tvWithDraw'");
        target.tvWithDrawRecord = finder.castView(finder.findRequiredView(source, R.id.tv_with_draw_record, "field 'tvWithDrawRecord'"), R.id.tv_with_draw_record, "field 'tvWithDrawRecord'");
        target.tvFirstBandTip = finder.castView(finder.findRequiredView(source, R.id.tv_first_band_tip, "field 'tvFirstBandTip'"), R.id.tv_first_band_tip, "field 'tvFirstBandTip'");
    }

    @Override
    public void unbind(T target) {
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
