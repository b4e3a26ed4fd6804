package app.zalletix.view.integral.shareticket;

import app.zalletix.model.javabean.LieBianTicketJob;

import com.u1city.androidframe.framework.v1.support.MvpView;

/**
 * Callbacks the task-list presenter uses to report results to MyJobFragment.
 */
public interface MyjobContract {

    interface View extends MvpView {

        /**
         * refresh echoes the request, telling the view whether to replace the list or append to
         * it.
         */
        void getLieBianCouponTaskFinish(boolean refresh,LieBianTicketJob job);

        /**
         * The view ends the refresh and the page it was loading here and leaves the current list
         * unchanged.
         */
        void getLieBianCouponTaskError();
    }
}
