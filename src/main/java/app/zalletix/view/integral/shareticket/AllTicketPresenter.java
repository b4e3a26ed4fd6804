/*
 * Loads exchangeable coupons one page at a time for an AllTicketContract.View, using the page
 * counter inherited from BasePagePresenter. A refresh resets that counter before the request is
 * built. The parsed LieBianTicket goes to the view together with the refresh flag. The counter
 * advances only after a successful response, so after an error the next call asks for the same
 * page again.
 */
package app.zalletix.view.integral.shareticket;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.LieBianTicket;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

public class AllTicketPresenter extends BasePagePresenter<AllTicketContract.View> {

    public AllTicketPresenter(Context context) {
        super(context);
    }


    @Override
    public void destroy() {

    }

    /**
     * 获取兑换券列表
     */
    public void loadExchangeList(final boolean isRefresh, final int pageIndex) {

        if (isRefresh) {
            resetPageIndex();
        }

        // The caller's pageIndex and the presenter's own counter are sent as two separate
        // arguments, so on a refresh the counter starts over whatever pageIndex the caller passes.
        ApiManager.getInstance().getLieBianCouponPointExchangeList(pageIndex + "", getPageIndex() + "", getPageSize() + "",
                new StandardCallback(mContext, true) {
                    @Override
                    public void onResult(ResponseResult response) throws Exception {
                        LieBianTicket ticket = JsonHelper
                                .getInstance().fromJson(response.getResult(), LieBianTicket.class);
                        getView().getLieBianCouponPointExchaneListFinish(isRefresh, ticket);
                        increasePageIndex();
                    }

                    @Override
                    public void onError(int errorCode) {
                        getView().getLieBianCouponPointExchaneListError();
                    }
                });

    }
}
