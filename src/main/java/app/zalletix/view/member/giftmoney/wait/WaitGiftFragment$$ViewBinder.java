/*
 * Binds the fragment's refresh layout and list view by id when its view is created, and clears
 * both fields on unbind so the fragment keeps no view after teardown. A missing id makes binding
 * fail instead of leaving a null field.
 */
package app.zalletix.view.member.giftmoney.wait;

import app.zalletix.R;

import butterknife.ButterKnife;

public class WaitGiftFragment$$ViewBinder<T extends WaitGiftFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.account_detail_frag_srl, "field 'mRefreshLayout'"), R.id.account_detail_frag_srl, "field 'mRefreshLayout'");
        target.mRvConsumptionMain = finder.castView(finder.findRequiredView(source, R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'"), R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRvConsumptionMain = null;
    }
}
