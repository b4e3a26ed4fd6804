/*
 * Connects ShareTicketDetailActivity's @Bind fields and its onViewClicked handler to the views in
 * its layout, using ButterKnife's ViewBinder interface. bind looks up each id in the source and
 * casts the view to the field's declared type. Three ids share one onViewClicked handler through
 * debounced listeners. unbind clears the same fields again. The field names and ids here must
 * match the annotations in the activity, or binding fails at runtime.
 */
package app.zalletix.view.integral.shareticket;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShareTicketDetailActivity$$ViewBinder<T extends app.zalletix.view.integral.shareticket.ShareTicketDetailActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for the three ids that need both a field and a click listener, so the
        // looked-up view can be cast and also get the listener without a second lookup.
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id, so a
        // missing view stops binding at once instead of leaving a null field.
        target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarRightTv = finder.castView(finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'"), R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.ivShareHead = finder.castView(finder.findRequiredView(source, R.id.iv_share_head, "field 'ivShareHead'"), R.id.iv_share_head, "field 'ivShareHead'");
        target.rvShareTicket = finder.castView(finder.findRequiredView(source, R.id.rv_share_ticket, "field 'rvShareTicket'"), R.id.rv_share_ticket, "field 'rvShareTicket'");
        target.rvShareTicketFriend = finder.castView(finder.findRequiredView(source, R.id.rv_share_ticket_friend, "field 'rvShareTicketFriend'"), R.id.rv_share_ticket_friend, "field 'rvShareTicketFriend'");
        target.tvCouponTips = finder.castView(finder.findRequiredView(source, R.id.tv_coupon_tips, "field 'tvCouponTips'"), R.id.tv_coupon_tips, "field 'tvCouponTips'");
        // The description names both the field and the method, so an error message shows
        // everything that depends on this id.
        view = finder.findRequiredView(source, R.id.tv_rules, "field 'tvRules' and method 'onViewClicked'");
        target.tvRules = finder.castView(view, R.id.tv_rules, "field 'tvRules'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous one
        // is still being handled. The activity also has its own FastClickAvoider check on top of
        // this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
        target.tvShareExchangeTips1 = finder.castView(finder.findRequiredView(source, R.id.tv_share_exchange_tips1, "field 'tvShareExchangeTips1'"), R.id.tv_share_exchange_tips1, "field 'tvShareExchangeTips1'");
        target.tvShareExchangeTips2 = finder.castView(finder.findRequiredView(source, R.id.tv_share_exchange_tips2, "field 'tvShareExchangeTips2'"), R.id.tv_share_exchange_tips2, "field 'tvShareExchangeTips2'");
        target.tvShareExchangeCount = finder.castView(finder.findRequiredView(source, R.id.tv_share_exchange_count, "field 'tvShareExchangeCount'"), R.id.tv_share_exchange_count, "field 'tvShareExchangeCount'");
        target.tvFetchAll = finder.castView(finder.findRequiredView(source, R.id.tv_fetch_all, "field 'tvFetchAll'"), R.id.tv_fetch_all, "field 'tvFetchAll'");
        view = finder.findRequiredView(source, R.id.tv_show_invite, "field 'tvShowInvite' and method 'onViewClicked'");
        target.tvShowInvite = finder.castView(view, R.id.tv_show_invite, "field 'tvShowInvite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llTicket = finder.castView(finder.findRequiredView(source, R.id.ll_ticket, "field 'llTicket'"), R.id.ll_ticket, "field 'llTicket'");
        // toolbar_right_layout has no field in the activity, only the click handler, so the view
        // is used for the listener and never stored.
        view = finder.findRequiredView(source, R.id.toolbar_right_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Only the fields are nulled here. The click listeners set in bind stay on their views, but
     * those views are no longer referenced by the activity.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbarRightTv = null;
        target.toolbar = null;
        target.ivShareHead = null;
        target.rvShareTicket = null;
        target.rvShareTicketFriend = null;
        target.tvCouponTips = null;
        target.tvRules = null;
        target.tvMoney = null;
        target.tvShareExchangeTips1 = null;
        target.tvShareExchangeTips2 = null;
        target.tvShareExchangeCount = null;
        target.tvFetchAll = null;
        target.tvShowInvite = null;
        target.llTicket = null;
    }
}
