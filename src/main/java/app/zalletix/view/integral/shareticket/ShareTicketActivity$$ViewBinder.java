/*
 * Butter Knife view binder for ShareTicketActivity. bind looks up each required view in the source
 * by id, casts it into the matching activity field, and attaches debounced click listeners that
 * all call the activity's single onViewClicked. unbind later clears the field references. bind
 * must run before the activity touches any bound field.
 */
package app.zalletix.view.integral.shareticket;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShareTicketActivity$$ViewBinder<T extends ShareTicketActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each id that gets both a field and a click listener, so one lookup serves
        // both.
        View view;

        // The description names both the field and the method, so the error Butter Knife raises
        // for a missing id points at both users of that view.
        view = finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'toolbarIvLeft' and method 'onViewClicked'");
        target.toolbarIvLeft = finder.castView(view, R.id.toolbar_iv_left, "field 'toolbarIvLeft'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
        // handing the click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are bound to fields only. With no listener attached, the lookup and cast fit
        // in one expression.
        target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbarRightTv = finder.castView(finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'"), R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        target.rollShareView = finder.castView(finder.findRequiredView(source, R.id.roll_share_view, "field 'rollShareView'"), R.id.roll_share_view, "field 'rollShareView'");
        target.tvToSee = finder.castView(finder.findRequiredView(source, R.id.tv_toSee, "field 'tvToSee'"), R.id.tv_toSee, "field 'tvToSee'");
        target.tvUncompleteJob = finder.castView(finder.findRequiredView(source, R.id.tv_uncomplete_job, "field 'tvUncompleteJob'"), R.id.tv_uncomplete_job, "field 'tvUncompleteJob'");
        target.rvShareTicket = finder.castView(finder.findRequiredView(source, R.id.rv_share_ticket, "field 'rvShareTicket'"), R.id.rv_share_ticket, "field 'rvShareTicket'");
        view = finder.findRequiredView(source, R.id.tv_show_share_more, "field 'tvShowShareMore' and method 'onViewClicked'");
        target.tvShowShareMore = finder.castView(view, R.id.tv_show_share_more, "field 'tvShowShareMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_show_uncomplete_job, "field 'llShowUncompleteJob' and method 'onViewClicked'");
        target.llShowUncompleteJob = finder.castView(view, R.id.ll_show_uncomplete_job, "field 'llShowUncompleteJob'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three ids get a listener but no field, which is why unbind has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.toolbar_right_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_share_rules, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_share_flows, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {

        // Only the field references are cleared here. The click listeners stay attached to the
        // views themselves.
        target.toolbarIvLeft = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.toolbarRightTv = null;
        target.rollShareView = null;
        target.tvToSee = null;
        target.tvUncompleteJob = null;
        target.rvShareTicket = null;
        target.tvShowShareMore = null;
        target.llShowUncompleteJob = null;
    }
}
