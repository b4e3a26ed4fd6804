/*
 * Binds the coupon-list fragment's recycler view, refresh layout and tip text to its fields by id,
 * failing with an exception if any is missing from the layout, and clears the three fields again
 * on unbind.
 */
package app.zalletix.view.integral.shareticket;

import app.zalletix.R;

import butterknife.ButterKnife;

public class AllTicketFragment$$ViewBinder<T extends AllTicketFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.tvAllTicketTips = finder.castView(finder.findRequiredView(source, R.id.tv_all_ticket_tips, "field 'tvAllTicketTips'"), R.id.tv_all_ticket_tips, "field 'tvAllTicketTips'");
    }

    /**
     * Only the field references are cleared; the views themselves are left untouched.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.tvAllTicketTips = null;
    }
}
