/*
 * Looks up the toolbar, refresh layout and list of the withdrawal record screen by resource id,
 * stores them in that screen's fields, and clears those fields again on unbind.
 */
package app.zalletix.view.member.giftmoney.withdraw.record;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithDrawRecordActivity$$ViewBinder<T extends app.zalletix.view.member.giftmoney.withdraw.record.WithDrawRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
