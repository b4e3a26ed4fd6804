/*
 * Declares the two callbacks the presenter uses to return a parsed page of gift records, or an
 * error response, to its fragment.
 */
package app.zalletix.view.member.giftmoney.effect;

import app.zalletix.model.javabean.member.IncomeGiftItemBean;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.module.common.ResponseResult;

public interface EffectGiftContract {

    interface View extends MvpView{
        void getAccountConsumptionListSuccess(boolean isRefresh,IncomeGiftItemBean bean);
        void getDataError(ResponseResult error);
    }
}
