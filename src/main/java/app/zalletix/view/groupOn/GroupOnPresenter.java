/*
 * Requests pages of a group-buy campaign list, chosen by advertisement type and keyword, and hands
 * them to GroupOnContract.View. The page index is reset on refresh and advanced after each parsed
 * success, so a failed page is requested again.
 */
package app.zalletix.view.groupOn;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.groupOn.GroupOnListBean;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

/**
 * Loads a group-buy campaign (11 拼团, 40 新人拼团) page by page.
 */
public class GroupOnPresenter extends BasePagePresenter<GroupOnContract.View> {

    public GroupOnPresenter(Context context) {
        super(context);
    }

    public void getAllGroupActivityList(final boolean isRefresh, String advertisementType, String keyword) {
        if (isRefresh) {
            resetPageIndex();
        }
        ApiManager.getInstance().getAllGroupActivityList(advertisementType, keyword, getPageIndex() + "", getPageSize() + "", new StandardCallback(mContext) {
            @Override
            public void onResult(ResponseResult response) throws Exception {
                // The whole result body is parsed as one GroupOnListBean.
                getView().getAllGroupActivityListSuccess(isRefresh, JsonHelper.getInstance().fromJson(response.getResult(), GroupOnListBean.class));
                increasePageIndex();
            }

            @Override
            public void onFailure(ResponseResult response) {
                super.onFailure(response);
                // The view gets isRefresh and the server's code, so it can tell a failed first
                // page from a failed later one.
                getView().getAllGroupActivityListFail(isRefresh, response.getCode());
            }
        });
    }

    @Override
    public void destroy() {
    }
}
