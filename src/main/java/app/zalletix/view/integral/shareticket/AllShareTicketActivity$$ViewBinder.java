/*
 * Wires the share-ticket activity's views and clicks by resource id. bind looks up each required
 * view in source, casts it to its field's type and stores it on the target, and unbind clears
 * those fields again. Three views get a debouncing click listener: the two tab containers and the
 * toolbar's right layout. Each listener forwards the clicked view to target.onViewClicked, which
 * tells them apart by id.
 */
package app.zalletix.view.integral.shareticket;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AllShareTicketActivity$$ViewBinder<T extends AllShareTicketActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused holder for the views that need a click listener as well as, or instead of, a
        // field.
        View view;
        // findRequiredView fails with an exception when the id is absent from the inflated layout;
        // the quoted text names the field in that message.
        target.jobDetailPager = finder.castView(finder.findRequiredView(source, R.id.job_detail_pager, "field 'jobDetailPager'"), R.id.job_detail_pager, "field 'jobDetailPager'");
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbarRightTv = finder.castView(finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'"), R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        target.tvNowTab = finder.castView(finder.findRequiredView(source, R.id.tv_now_tab, "field 'tvNowTab'"), R.id.tv_now_tab, "field 'tvNowTab'");
        // The underline views are stored as plain View, so they need no cast.
        target.underlineNowTab = finder.findRequiredView(source, R.id.underline_now_tab, "field 'underlineNowTab'");
        view = finder.findRequiredView(source, R.id.ll_now_tab, "field 'llNowTab' and method 'onViewClicked'");
        target.llNowTab = finder.castView(view, R.id.ll_now_tab, "field 'llNowTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvHistoryTab = finder.castView(finder.findRequiredView(source, R.id.tv_history_tab, "field 'tvHistoryTab'"), R.id.tv_history_tab, "field 'tvHistoryTab'");
        target.underlineHistoryTab = finder.findRequiredView(source, R.id.underline_history_tab, "field 'underlineHistoryTab'");
        view = finder.findRequiredView(source, R.id.ll_history_tab, "field 'llHistoryTab' and method 'onViewClicked'");
        target.llHistoryTab = finder.castView(view, R.id.ll_history_tab, "field 'llHistoryTab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This layout only receives a click listener and has no field, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.toolbar_right_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nulls each bound field; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.jobDetailPager = null;
        target.toolbar = null;
        target.toolbarRightTv = null;
        target.tvNowTab = null;
        target.underlineNowTab = null;
        target.llNowTab = null;
        target.tvHistoryTab = null;
        target.underlineHistoryTab = null;
        target.llHistoryTab = null;
    }
}
