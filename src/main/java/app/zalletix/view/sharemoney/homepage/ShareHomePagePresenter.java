/*
 * Loads pages of commission items for ShareHomePageActivity through ApiManager and passes the
 * parsed result or the error code back to the view, with the page index kept by BasePagePresenter.
 */
package app.zalletix.view.sharemoney.homepage;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.member.ShareHomePageBean;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

public class ShareHomePagePresenter extends BasePagePresenter<ShareHomePageContract.View> {

    public ShareHomePagePresenter(Context context) {
        super(context);
    }

    public void loadItemList(final boolean isRefresh) {
        // A refresh resets the page index first; index and size are then sent as strings.
        if (isRefresh)
            resetPageIndex();
        ApiManager.getInstance().getCommissionItemList("" + getPageIndex(), "" + getPageSize(), new StandardCallback(this.mContext, true) {

            @Override
            public void onResult(ResponseResult response) throws Exception {
                // The index advances only on a successful response, before parsing, so a failed
                // request is retried with the same page.
                increasePageIndex();
                ShareHomePageBean result = JsonHelper.getInstance().fromJson(response.getResult(), ShareHomePageBean.class);
                getView().backCommisionItemListSuccess(isRefresh, result);
            }

            @Override
            public void onFailure(ResponseResult response) {
                // Base handling runs first, then the view gets the response code, e.g. "001",
                // which the activity treats as a store not in the activity.
                super.onFailure(response);
                getView().backCommisionItemListFail(isRefresh, response.getCode());
            }

            // Network errors also arrive at onFailure above, which tells the view.
            @Override
            public void onError(int statusCode) {
            }
        });
    }

    @Override
    public void destroy() {

    }

}
