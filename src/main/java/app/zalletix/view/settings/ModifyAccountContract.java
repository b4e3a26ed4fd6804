package app.zalletix.view.settings;

import com.u1city.androidframe.framework.v1.support.MvpView;

/**
 * Contract between the phone number change screen and its presenter.
 */
public interface ModifyAccountContract {
    interface View extends MvpView {

        void getVerifyCodeError(String errorMessage);

        void getVerifyCodeFinish(String message);

        void submitModifyMobileFinish();

        void submitModifyMobileError(String errorMessage);
    }
}
