/*
 * Connects the change-of-mobile screen to the API. sendVerifyCode asks for a code for one of the
 * two numbers, and submitModify sends the new number together with both codes. Each request's
 * outcome reaches the view through its contract. A code request hands over the server's message
 * whether it succeeds or fails. A submit reports success bare and failure with the message.
 */
package app.zalletix.view.settings;

import android.content.Context;

import app.zalletix.api.ApiManager;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

/**
 * Asks for verify codes and submits the new login phone number. The screen shows the server's
 * messages itself, so the callbacks show none.
 */
public class ModifyAccountPresenter extends BasePagePresenter<ModifyAccountContract.View> {

    public ModifyAccountPresenter(Context context) {
        super(context);
    }

    /**
     * @param pageType 1 for the customer's own number, 2 for the new one
     */
    public void sendVerifyCode(int pageType, String phone, String areaCode) {
        // The server's message goes to the view on success as well as on failure, so the screen
        // can show it either way.
        ApiManager.getInstance().sendVerifyCode(pageType, phone, areaCode, new StandardCallback(mContext, false) {
            @Override
            public void onResult(ResponseResult response) throws Exception {
                getView().getVerifyCodeFinish(response.getMessage());
            }

            @Override
            public void onFailure(ResponseResult response) {
                getView().getVerifyCodeError(response.getMessage());
            }
        });
    }

    /**
     * Both codes travel together, so the two code requests must have been made before this.
     */
    public void submitModify(String newPhone, String oldVerifyCode, String newVerifyCode, String areaCode) {
        ApiManager.getInstance().modifyMobile(newPhone, oldVerifyCode, newVerifyCode, areaCode, new StandardCallback(mContext, false) {
            @Override
            public void onResult(ResponseResult response) throws Exception {
                // Success carries no message; the view only learns that the change went through.
                getView().submitModifyMobileFinish();
            }

            @Override
            public void onFailure(ResponseResult response) {
                getView().submitModifyMobileError(response.getMessage());
            }
        });
    }

    /**
     * The presenter keeps no fields of its own, so there is nothing to release here.
     */
    @Override
    public void destroy() {

    }
}
