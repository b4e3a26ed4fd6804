/*
 * Binds and releases the fragment's two views for annotation-based view binding. bind finds the
 * refresh layout and the RecyclerView by id and casts them into the fragment's fields, failing
 * with the field name if either is absent. unbind nulls both fields so no reference to a destroyed
 * view tree is kept.
 */
package app.zalletix.view.sharemoney.wait;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ShareWaitGiftFragment$$ViewBinder<T extends ShareWaitGiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_detail_frag_srl, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.account_detail_frag_srl, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'");
    target.mRvConsumptionMain = finder.castView(view, R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRvConsumptionMain = null;
  }
}
