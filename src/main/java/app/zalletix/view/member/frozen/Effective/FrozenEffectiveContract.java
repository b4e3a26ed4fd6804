/*
 * Declares the callbacks the frozen-subsidy presenter calls on its fragment. One receives the
 * parsed page together with whether it came from a refresh, and the other receives the failed
 * response.
 */
package app.zalletix.view.member.frozen.Effective;

import app.zalletix.model.javabean.member.FrozenEffectiveItemBean;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.module.common.ResponseResult;

public interface FrozenEffectiveContract {

    interface View extends MvpView {
        void getAccountConsumptionListSuccess(boolean isRefresh, FrozenEffectiveItemBean bean);

        void getDataError(ResponseResult t);

    }
}
