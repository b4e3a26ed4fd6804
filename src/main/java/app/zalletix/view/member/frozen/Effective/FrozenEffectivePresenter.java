/*
 * Loads pages of frozen-subsidy records for the fragment. It keeps a page index and a page size of
 * 15 and sends both as strings with each request. It parses the JSON result into a bean, hands it
 * to the view, and advances to the next page only after a success.
 */
package app.zalletix.view.member.frozen.Effective;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.member.FrozenEffectiveItemBean;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

public class FrozenEffectivePresenter extends BasePagePresenter<FrozenEffectiveContract.View> {
    /**
     * Kept so each request's callback can be built with this context.
     */
    private Context context;

    public FrozenEffectivePresenter(Context context) {
        super(context);
        this.context = context;
        setPageSize(15);
    }


    public void loadConsumptionPage(final boolean isRefresh, int paginationNumber) {
        if (isRefresh) {
            // A refresh starts again from the first page index.
            resetPageIndex();
        }

        ApiManager.getInstance().getFrozenEffectiveList(paginationNumber, "" + getPageIndex(), getPageSize() + "", new StandardCallback(context) {

            @Override
            public void onResult(ResponseResult t) throws Exception {
                FrozenEffectiveItemBean data = JsonHelper.getInstance().fromJson(t.getResult(), FrozenEffectiveItemBean.class);
                FrozenEffectivePresenter.this.getView().getAccountConsumptionListSuccess(isRefresh, data);
                // Runs after the view callback. If parsing or the callback throws, the index stays
                // where it was and the same page is requested on the next load.
                FrozenEffectivePresenter.this.increasePageIndex();
            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onFailure(ResponseResult t) {
                super.onFailure(t);
                // After the base handling, the view is told so it can stop refreshing and mark
                // load-more as failed.
                FrozenEffectivePresenter.this.getView().getDataError(t);
            }

        });
    }

    @Override
    public void destroy() {

    }

}
