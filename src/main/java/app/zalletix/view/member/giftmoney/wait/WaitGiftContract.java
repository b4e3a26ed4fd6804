/*
 * Declares the two callbacks through which the gift-money presenter reports a loaded page or a
 * failed request back to its view.
 */
package app.zalletix.view.member.giftmoney.wait;

import app.zalletix.model.javabean.member.IncomeGiftItemBean;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.module.common.ResponseResult;

public interface WaitGiftContract {

    interface View extends MvpView {

        void getDataError(ResponseResult respError);

        void getAccountConsumptionListSuccess(boolean refresh, IncomeGiftItemBean data);
    }
}
