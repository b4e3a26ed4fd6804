package app.zalletix.view.member.frozen.invalid;

import app.zalletix.model.javabean.member.FrozenInvalidItemBean;

import com.u1city.androidframe.framework.v1.support.MvpView;
import com.u1city.module.common.ResponseResult;

/**
 * Contract between the expired-record list screen and its presenter.
 */
public interface FrozenInvalidContract {
    public interface View extends MvpView {

        /**
         * When isRefresh is true, the data is the first page and replaces the list.
         */
        void getAccountConsumptionListSuccess(boolean isRefresh, FrozenInvalidItemBean frozenInvalidItemBean);

        void getDataError(ResponseResult error);

    }
}
