/*
 * Fetches the customer's wallet from the server and passes it to the wallet screen. The answer's
 * result field is parsed into a MyWalletBean, which goes to showMyWalletData.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.customer.MyWalletBean;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

/**
 * Loads the customer's wallet for the wallet screen.
 */
public class MyWalletPresenter extends BasePagePresenter<MyWalletContract.View> {

    public MyWalletPresenter(Context context) {
        super(context);
    }

    /**
     * Each call sends a new request and keeps nothing, so calling it again always fetches the
     * wallet afresh.
     */
    public void getCustomerWallet(String customerId) {
        ApiManager.getInstance().getCustomerWallet(customerId, new StandardCallback(mContext) {
            @Override
            public void onResult(ResponseResult response) throws Exception {
                MyWalletBean bean = JsonHelper.getInstance().fromJson(response.getResult(), MyWalletBean.class);
                MyWalletPresenter.this.getView().showMyWalletData(bean);
            }
        });
    }

    /**
     * The presenter keeps no fields of its own, so there is nothing here to release.
     */
    @Override
    public void destroy() {

    }
}
