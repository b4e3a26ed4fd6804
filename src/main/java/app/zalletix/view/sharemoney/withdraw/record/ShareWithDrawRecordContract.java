/*
 * Declares the two callbacks the presenter uses to hand a page of withdrawal records, or a
 * failure, back to the screen.
 */
package app.zalletix.view.sharemoney.withdraw.record;

import app.zalletix.model.javabean.member.ShareWithDrawRecord;

import com.u1city.androidframe.framework.v1.support.MvpView;

/**
 * 提现记录
 */
public interface ShareWithDrawRecordContract {
    interface View extends MvpView {

        void getDataSuccess(boolean isRefresh, ShareWithDrawRecord shareWithDrawReocrds);

        void getDataFail();
    }

}
