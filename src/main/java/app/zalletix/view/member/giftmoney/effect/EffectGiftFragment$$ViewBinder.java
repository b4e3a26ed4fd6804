/*
 * Binds the fragment's refresh layout and record list fields to views found by id in its layout,
 * and sets both fields back to null on unbind.
 */
package app.zalletix.view.member.giftmoney.effect;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class EffectGiftFragment$$ViewBinder<T extends EffectGiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text if the id is missing, so the fragment
    // layout must contain both views.
    view = finder.findRequiredView(source, R.id.account_detail_frag_srl, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.account_detail_frag_srl, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'");
    target.mRvConsumptionMain = finder.castView(view, R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the unbound views.
    target.mRefreshLayout = null;
    target.mRvConsumptionMain = null;
  }
}
