/*
 * Binds the activity's toolbar, refresh layout and list fields to views looked up by id in the
 * given source, and nulls them again on unbind. Each lookup is required, so a layout without one
 * of these ids fails at bind time instead of leaving a null field.
 */
package app.zalletix.view.sharemoney.withdraw.record;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ShareWithDrawRecordActivity$$ViewBinder<T extends ShareWithDrawRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.srl_with_draw, "field 'mSmartRefreshLayout'");
        target.mSmartRefreshLayout = finder.castView(view, R.id.srl_with_draw, "field 'mSmartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rcv_with_draw, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rcv_with_draw, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
