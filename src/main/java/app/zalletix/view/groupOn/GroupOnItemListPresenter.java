/*
 * Requests one page of the customer's group-buy orders of one status and hands the parsed list and
 * the total to GroupOnItemListContract.View. The page index is kept in the base presenter. A
 * refresh resets it before the request.
 */
package app.zalletix.view.groupOn;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.groupOn.GroupOnItemBean;

import com.google.gson.reflect.TypeToken;
import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import java.util.List;

/**
 * Loads the customer's group-buy orders of one state page by page.
 */
public class GroupOnItemListPresenter extends BasePagePresenter<GroupOnItemListContract.View> {

    public GroupOnItemListPresenter(Context context) {
        super(context);
    }

    public void getGroupOnOrderList(final boolean isRefresh, int groupStatus) {
        if (isRefresh) {
            resetPageIndex();
        }
        // Status, page index and page size all go to the API as strings.
        ApiManager.getInstance().getGroupOnOrderList(groupStatus + "", getPageIndex() + "", getPageSize() + "", new StandardCallback(mContext) {
            @Override
            public void onResult(ResponseResult response) throws Exception {
                // The orders are read from the "groupOrderList" field and parsed with Gson into a
                // typed list through the TypeToken.
                List<GroupOnItemBean> orders = JsonHelper.getGson().fromJson(response.getString("groupOrderList"),
                        new TypeToken<List<GroupOnItemBean>>() {
                        }.getType());
                getView().getGroupOnOrderListSuccess(isRefresh, orders, response.getInt("total"));
                // The index advances only after the view has the data, so a failed page is
                // requested again on the next load.
                increasePageIndex();
            }

            @Override
            public void onFailure(ResponseResult response) {
                // The framework's own failure handling runs before the view is told to stop its
                // loaders.
                super.onFailure(response);
                getView().getGroupOnOrderListFail();
            }
        });
    }

    @Override
    public void destroy() {
    }
}
