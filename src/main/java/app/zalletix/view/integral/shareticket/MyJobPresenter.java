package app.zalletix.view.integral.shareticket;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.LieBianTicketJob;

import com.u1city.androidframe.framework.v1.support.presenter.BasePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseCallback;
import com.u1city.module.common.ResponseModel;

/**
 * Loads the coupon task list page by page and reports to MyjobContract.View.
 */
public class MyJobPresenter extends BasePresenter<MyjobContract.View>{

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

        // A refresh resets paging first, so the request below starts from the first page.
        if (isRefresh){
            resetPage();
        }

        ApiManager.getInstance().getLieBianCouponTask(pageIndex + "", getPageIndex() + "", getPageSize() + "", new ResponseCallback(mContext,true) {
            @Override
            public void onResult(ResponseModel response) throws Exception {
               LieBianTicketJob lieBianTicketJob= JsonHelper.getInstance().fromJson(response.getResult(),
                       LieBianTicketJob.class);

                getView().getLieBianCouponTaskFinish(isRefresh,lieBianTicketJob);
                // The page moves on only after success. On error the next call repeats the same
                // page.
                nextPage();
            }

            @Override
            public void onError(int errorCode) {
                getView().getLieBianCouponTaskError();
            }
        });
    }
}
