/*
 * Binds the expired-bonus fragment's refresh layout and list to their views by id, casting each
 * one to its field type. unbind nulls both fields so the fragment stops holding references to its
 * views.
 */
package app.zalletix.view.sharemoney.effect;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareEffectGiftFragment$$ViewBinder<T extends ShareEffectGiftFragment> implements ButterKnife.ViewBinder<T> {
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
