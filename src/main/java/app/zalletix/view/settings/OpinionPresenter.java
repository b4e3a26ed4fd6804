/*
 * Sends one feedback entry, with the device's details, to the server. It tells the feedback screen
 * only whether the entry arrived: success and failure both reach the view without the server's
 * message.
 */
package app.zalletix.view.settings;

import android.content.Context;

import app.zalletix.api.ApiManager;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

/**
 * Sends the customer's feedback.
 */
public class OpinionPresenter extends BasePagePresenter<OpinionContract.View> {

    public OpinionPresenter(Context context) {
        super(context);
    }

    /**
     * @param msg the feedback, already encoded
     */
    public void submitAdvise(int customerId, String msg, String deviceModel, String system, String version, String clientId) {
        // The screen tells of a failure itself, so the callback shows nothing.
        ApiManager.getInstance().submitCustomerAdvise(customerId, msg, deviceModel, system, version, clientId,
                new StandardCallback(mContext, false) {
                    @Override
                    public void onResult(ResponseResult response) throws Exception {
                        getView().submitCustomerAdviseSuccess();
                    }

                    @Override
                    public void onFailure(ResponseResult response) {
                        // The server's message is dropped; the view learns only that the submit
                        // failed.
                        getView().submitCustomerAdviseFail();
                    }
                });
    }

    /**
     * No fields of its own to release.
     */
    @Override
    public void destroy() {

    }
}
