/*
 * Declares the callbacks the expired-bonus presenter uses to return a loaded page, flagged as a
 * refresh or not, or a failed response to its fragment.
 */
package app.zalletix.view.sharemoney.effect;

import app.zalletix.model.javabean.member.ShareIncomeGiftItemBean;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.module.common.ResponseResult;

public interface ShareEffectGiftContract {
    interface View extends MvpView {
        void getAccountConsumptionListSuccess(boolean isRefresh, ShareIncomeGiftItemBean consumptionDetailResult);

        void getDataError(ResponseResult consumptionDetailResult);
    }
}
