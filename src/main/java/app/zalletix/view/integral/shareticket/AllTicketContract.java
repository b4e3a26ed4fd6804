package app.zalletix.view.integral.shareticket;

import app.zalletix.model.javabean.LieBianTicket;

import com.u1city.androidframe.framework.v1.support.MvpView;

/**
 * MVP contract for one exchange-list page. The view receives either the loaded list or a failure
 * signal.
 */
public interface AllTicketContract {
    interface View extends MvpView {
        /**
         * isRefresh tells whether the load was a refresh, whose list replaces the shown one.
         */
        void getLieBianCouponPointExchaneListFinish(boolean isRefresh, LieBianTicket exchaneList);

        void getLieBianCouponPointExchaneListError();
    }
}
