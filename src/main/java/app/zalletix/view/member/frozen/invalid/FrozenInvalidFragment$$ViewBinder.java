/*
 * Fills FrozenInvalidFragment's refresh layout and RecyclerView fields from its view by id.
 * findRequiredView fails with a message naming the field when an id is missing. unbind sets both
 * fields back to null so the fragment drops the views.
 */
package app.zalletix.view.member.frozen.invalid;

import app.zalletix.R;

import butterknife.ButterKnife;

public class FrozenInvalidFragment$$ViewBinder<T extends FrozenInvalidFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.account_detail_frag_srl, "field 'mRefreshLayout'"), R.id.account_detail_frag_srl, "field 'mRefreshLayout'");
        target.mRvConsumptionMain = finder.castView(finder.findRequiredView(source, R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'"), R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRvConsumptionMain = null;
    }
}
