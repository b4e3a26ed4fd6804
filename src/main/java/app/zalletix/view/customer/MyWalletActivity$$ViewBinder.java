/*
 * Copies views from a layout into the matching fields of a MyWalletActivity, and later drops them
 * again. bind looks up each id in source through the finder and casts the view to the field's
 * type, while unbind sets the same eleven fields to null. The two methods must stay in step, so a
 * field added to one needs a matching line in the other. Direct assignment works only because the
 * target fields are not private.
 */
package app.zalletix.view.customer;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is required: findRequiredView fails when an id is absent from source, and
     * castView fails when the view is not of the field's type, each using the quoted field
     * description in its message. Assignment order does not matter, as each lookup stands on its
     * own.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mModifyPayPwdTv = finder.castView(finder.findRequiredView(source, R.id.modify_pay_password_tv, "field 'mModifyPayPwdTv'"), R.id.modify_pay_password_tv, "field 'mModifyPayPwdTv'");
        target.mAccountBalanceTv = finder.castView(finder.findRequiredView(source, R.id.account_balance_tv, "field 'mAccountBalanceTv'"), R.id.account_balance_tv, "field 'mAccountBalanceTv'");
        target.mAccountDetailRl = finder.castView(finder.findRequiredView(source, R.id.account_detail_rl, "field 'mAccountDetailRl'"), R.id.account_detail_rl, "field 'mAccountDetailRl'");
        target.mRechargeCardRl = finder.castView(finder.findRequiredView(source, R.id.recharge_card_rl, "field 'mRechargeCardRl'"), R.id.recharge_card_rl, "field 'mRechargeCardRl'");
        target.mMyWalletRemarkTv = finder.castView(finder.findRequiredView(source, R.id.my_wallet_remark_tv, "field 'mMyWalletRemarkTv'"), R.id.my_wallet_remark_tv, "field 'mMyWalletRemarkTv'");
        target.mOnlineRechargeRl = finder.castView(finder.findRequiredView(source, R.id.online_recharge_rl, "field 'mOnlineRechargeRl'"), R.id.online_recharge_rl, "field 'mOnlineRechargeRl'");
        target.mLiebianWalletRl = finder.castView(finder.findRequiredView(source, R.id.liebian_wallet_rl, "field 'mLiebianWalletRl'"), R.id.liebian_wallet_rl, "field 'mLiebianWalletRl'");
        target.mScanPayRl = finder.castView(finder.findRequiredView(source, R.id.scan_pay_rl, "field 'mScanPayRl'"), R.id.scan_pay_rl, "field 'mScanPayRl'");
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");

        target.llFrozenMoney = finder.castView(finder.findRequiredView(source, R.id.ll_frozen_money,
                "field 'llFrozenMoney'"), R.id.ll_frozen_money, "field 'llFrozenMoney'");
        target. tvFrozenMoney = finder.castView(finder.findRequiredView(source, R.id.tv_frozen_money,
                "field 'tvFrozenMoney'"), R.id.tv_frozen_money, "field 'tvFrozenMoney'");
    }

    /**
     * Clearing every bound field lets the views be collected once the layout is gone, and after
     * this any use of these fields on the target sees null.
     */
    @Override
    public void unbind(T target) {
        target.mModifyPayPwdTv = null;
        target.mAccountBalanceTv = null;
        target.mAccountDetailRl = null;
        target.mRechargeCardRl = null;
        target.mMyWalletRemarkTv = null;
        target.mOnlineRechargeRl = null;
        target.mLiebianWalletRl = null;
        target.mScanPayRl = null;
        target.mToolbar = null;

        target.llFrozenMoney = null;
        target. tvFrozenMoney = null;
    }
}
