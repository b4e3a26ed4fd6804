package app.zalletix.view.message;

import app.zalletix.model.javabean.login.GuideBean;

import com.u1city.androidframe.framework.v1.support.MvpView;

import java.util.List;

/**
 * Callbacks the presenter uses to hand the screen an IM token to connect with, or the guiders
 * of the loaded conversations, or to report a failed request.
 */
public interface SystemMsgContract {
    interface View extends MvpView {
        void reconnect(String token);

        void GetGuiderInfoByGuiderId(List<GuideBean> guideBean);

        void onError();
    }
}
