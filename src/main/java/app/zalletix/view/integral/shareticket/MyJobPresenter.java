/*
 * Loads the task list in pages for a MyjobContract.View. It follows the same pattern as
 * AllTicketPresenter: a refresh resets the inherited page counter, and the parsed LieBianTicketJob
 * goes to the view with the refresh flag. The counter is increased only after a success, so an
 * error leaves the counter where it was and the same page is requested again.
 */
package app.zalletix.view.integral.shareticket;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.LieBianTicketJob;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

public class MyJobPresenter extends BasePagePresenter<MyjobContract.View>{

    public MyJobPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * 获取任务Job
     */
    public void loadJobList(final boolean isRefresh, final int pageIndex){

        if (isRefresh){
            resetPageIndex();
        }

        // The pageIndex argument is sent next to getPageIndex(), which is the presenter's own
        // counter; the two can differ.
        ApiManager.getInstance().getLieBianCouponTask(pageIndex + "", getPageIndex() + "", getPageSize() + "", new StandardCallback(mContext,true) {
            @Override
            public void onResult(ResponseResult response) throws Exception {
               LieBianTicketJob lieBianTicketJob= JsonHelper.getInstance().fromJson(response.getResult(),
                       LieBianTicketJob.class);

                getView().getLieBianCouponTaskFinish(isRefresh,lieBianTicketJob);
                increasePageIndex();
            }

            @Override
            public void onError(int errorCode) {
                getView().getLieBianCouponTaskError();
            }
        });
    }
}
