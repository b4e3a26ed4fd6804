package app.zalletix.view.sharemoney.withdraw.record;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareWithDrawRecordActivity$$ViewBinder<T extends ShareWithDrawRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the id is absent from the
        // layout, so these three ids must exist in the page layout.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.srl_with_draw, "field 'mSmartRefreshLayout'");
        target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.srl_with_draw, "field 'mSmartRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.rcv_with_draw, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rcv_with_draw, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields on unbind stops the activity from holding views after they are
        // released.
        target.mToolbar = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
