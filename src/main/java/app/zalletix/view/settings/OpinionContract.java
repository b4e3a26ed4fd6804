package app.zalletix.view.settings;

import com.u1city.androidframe.framework.v1.support.MvpView;

/**
 * Contract between the feedback screen and its presenter.
 */
public interface OpinionContract {
    interface View extends MvpView {

        void submitCustomerAdviseSuccess();

        void submitCustomerAdviseFail();
    }
}
