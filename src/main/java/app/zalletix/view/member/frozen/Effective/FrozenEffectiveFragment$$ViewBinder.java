/*
 * Connects the fragment's refresh layout and list fields to their views in the inflated layout,
 * and clears those fields again on unbind.
 */
package app.zalletix.view.member.frozen.Effective;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FrozenEffectiveFragment$$ViewBinder<T extends FrozenEffectiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so a renamed id surfaces here rather than as a later null.
    view = finder.findRequiredView(source, R.id.account_detail_frag_srl, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.account_detail_frag_srl, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'");
    target.mRvConsumptionMain = finder.castView(view, R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields means the fragment holds no view references after unbind.
    target.mRefreshLayout = null;
    target.mRvConsumptionMain = null;
  }
}
