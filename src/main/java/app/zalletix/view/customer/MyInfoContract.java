package app.zalletix.view.customer;

import app.zalletix.model.javabean.customer.MyInfoBean;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.module.common.ResponseResult;

/**
 * Contract between the profile screen and its presenter.
 */
public interface MyInfoContract {
    interface View extends MvpView {

        void getUserInfoFinish(MyInfoBean myInfoBean);

        /**
         * The server's answer to a save, success or not.
         */
        void updateCustomerInfoFinish(ResponseResult result);

        /**
         * The server's answer to an avatar upload, success or not.
         */
        void postEasyPostImageTwoUrlFinish(ResponseResult result);

        /**
         * The upload got no answer.
         */
        void postEasyPostImageTwoUrlError();
    }
}
