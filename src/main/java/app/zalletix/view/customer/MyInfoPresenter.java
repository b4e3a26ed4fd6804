/*
 * Calls the app's API to load the customer's profile, save it and upload an avatar, and passes
 * each answer to the attached MyInfoContract.View. Every request is asynchronous, and getView() is
 * called only when the answer arrives. The upload encodes the bitmap itself before calling the
 * API.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.customer.MyInfoBean;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import java.io.ByteArrayOutputStream;

/**
 * Loads and saves the customer's profile and uploads the avatar.
 */
public class MyInfoPresenter extends BasePagePresenter<MyInfoContract.View> {

    public MyInfoPresenter(Context context) {
        super(context);
    }

    public void getUserInfo() {
        ApiManager.getInstance().getUserInfo(new StandardCallback(mContext) {
            @Override
            public void onResult(ResponseResult response) throws Exception {
                // The whole result body is parsed as a MyInfoBean; a parse error is thrown out of
                // onResult, which is declared to throw.
                getView().getUserInfoFinish(JsonHelper.getInstance().fromJson(response.getResult(), MyInfoBean.class));
            }
        });
    }

    public void updateCustomerInfo(String sex, String phone, String address, String nickName, String fullName,
                                   String birthDay, String photoUrl, String wechatQrcodeUrl) {
        // The screen shows the server's message itself, so the callback shows none.
        ApiManager.getInstance().updateCustomerInfo(sex, phone, address, nickName, fullName, birthDay, photoUrl,
                wechatQrcodeUrl, new StandardCallback(mContext, false) {
                    @Override
                    public void onResult(ResponseResult response) throws Exception {
                        getView().updateCustomerInfoFinish(response);
                    }

                    @Override
                    public void onFailure(ResponseResult response) {
                        // Failures go to the same view method as success, so the view must check
                        // the result's code itself.
                        getView().updateCustomerInfoFinish(response);
                    }
                });
    }

    /**
     * Uploads the picture as a JPEG under the given name.
     */
    public void postEasyPostImageTwoUrl(Bitmap bitmap, String imageName) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 90 of 100; the whole JPEG is held in memory before it is encoded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        // NO_WRAP gives one Base64 line with no line breaks, sent as a string parameter together
        // with the image name.
        ApiManager.getInstance().uploadImage(imageName, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP),
                new StandardCallback(mContext, false) {
                    @Override
                    public void onResult(ResponseResult response) throws Exception {
                        getView().postEasyPostImageTwoUrlFinish(response);
                    }

                    @Override
                    public void onFailure(ResponseResult response) {
                        // Only the NETWORK_ERROR code, compared as a string, counts as no answer;
                        // any other failure is passed on as a finished upload carrying the
                        // server's result.
                        if (String.valueOf(NETWORK_ERROR).equals(response.getCode())) {
                            getView().postEasyPostImageTwoUrlError();
                        } else {
                            getView().postEasyPostImageTwoUrlFinish(response);
                        }
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
