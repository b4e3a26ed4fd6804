package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.MyWalletBean;

import com.u1city.androidframe.framework.v1.support.MvpView;

/**
 * Contract between the wallet screen and its presenter.
 */
public interface MyWalletContract {
    interface View extends MvpView {
        void showMyWalletData(MyWalletBean myWalletBean);
    }
}
