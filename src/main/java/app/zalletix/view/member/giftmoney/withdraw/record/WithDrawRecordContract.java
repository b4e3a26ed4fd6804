/*
 * Declares the two callbacks the withdrawal record presenter uses to hand a loaded page, or a
 * failure, back to its screen.
 */
package app.zalletix.view.member.giftmoney.withdraw.record;

import app.zalletix.model.javabean.member.WithDrawRecord;

import com.u1city.androidframe.framework.v1.support.MvpView;

public interface WithDrawRecordContract {
  interface View extends MvpView {
    void getDataSuccess(boolean isRefresh, WithDrawRecord data);
    void getDataFail();
  }
}
