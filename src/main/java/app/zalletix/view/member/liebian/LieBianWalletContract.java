/*
 * Declares the success and failure callbacks the wallet presenter uses to hand a loaded page back
 * to its screen.
 */
package app.zalletix.view.member.liebian;

import app.zalletix.model.javabean.LieBianWallet;

import com.u1city.androidframe.framework.v1.support.MvpView;

public interface LieBianWalletContract {
  interface View extends MvpView {
    void getDataSuccess(boolean isRefresh, LieBianWallet wallet);
    void getDataFail();
  }
}
