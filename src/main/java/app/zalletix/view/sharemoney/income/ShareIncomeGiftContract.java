/*
 * Declares the callbacks the presenter uses to hand results to the income list screen: a parsed
 * page flagged as refresh or append, or the failed response.
 */
package app.zalletix.view.sharemoney.income;

import app.zalletix.model.javabean.member.ShareIncomeGiftItemBean;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.module.common.ResponseResult;

public interface ShareIncomeGiftContract {

    interface View extends MvpView {

        void getAccountConsumptionListSuccess(boolean isRefresh,ShareIncomeGiftItemBean paginationResponse);

        void getDataError(ResponseResult error);
    }
}
