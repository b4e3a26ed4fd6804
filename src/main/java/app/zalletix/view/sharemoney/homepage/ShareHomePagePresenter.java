package app.zalletix.view.sharemoney.homepage;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.member.ShareHomePageBean;

import com.u1city.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ApiCallback;
import com.u1city.module.common.ApiResponse;

public class ShareHomePagePresenter extends BaseMvpPresenter<ShareHomePageContract.View> {

    public ShareHomePagePresenter(Context context) {
        super(context);
    }

    public void loadItemList(final boolean isRefresh) {
        // A refresh restarts from the first page; load-more keeps the current index.
        if (isRefresh)
            resetPageIndex();
        ApiManager.getInstance().getCommissionItemList("" + getPageIndex(), "" + getPageSize(), new ApiCallback(this.context, true) {

            @Override
            public void onResult(ApiResponse response) throws Exception {
                // The index advances only on success, so a failed load-more asks for the same page
                // again.
                nextPage();
                ShareHomePageBean result = JsonHelper.getInstance().fromJson(response.getData(), ShareHomePageBean.class);
                getView().backCommisionItemListSuccess(isRefresh, result);
            }

            @Override
            public void onFailure(ApiResponse response) {
                super.onFailure(response);
                getView().backCommisionItemListFail(isRefresh, response.getCode());
            }

            // Network errors reach neither view callback, so the refresh state stays as the caller
            // left it.
            @Override
            public void onError(int statusCode) {
            }
        });
    }

    @Override
    public void destroy() {

    }

}
