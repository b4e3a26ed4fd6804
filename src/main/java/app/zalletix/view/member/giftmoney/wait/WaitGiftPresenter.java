/*
 * Fetches pages of pending gift money for WaitGiftContract.View, with the page index kept in
 * BasePagePresenter. A refresh resets the index before the request. A successful response is
 * parsed into IncomeGiftItemBean and handed to the view, and only then is the index advanced, so a
 * failure leaves the next request on the same page.
 */
package app.zalletix.view.member.giftmoney.wait;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.member.IncomeGiftItemBean;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

public class WaitGiftPresenter extends BasePagePresenter<WaitGiftContract.View> {
    private Context mContext;

    public WaitGiftPresenter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void destroy() {

    }
    /**
     * 获取待回馈
     */
    public void loadConsumptionData(final boolean isRefresh, int type) {
        // Resetting here, before the request is built, is what makes a refresh fetch the first
        // page again.
        if (isRefresh) {
            resetPageIndex();
        }

        // The page index and page size are sent as decimal strings.
        ApiManager.getInstance().getIncomeGiftList(type , getPageIndex() + "", getPageSize() + "",
                new StandardCallback(mContext) {

                    @Override
                    public void onResult(ResponseResult httpResponse) throws Exception {
                        IncomeGiftItemBean data = JsonHelper.getInstance().fromJson(httpResponse.getResult(), IncomeGiftItemBean.class);
                        WaitGiftPresenter.this.getView().getAccountConsumptionListSuccess(isRefresh, data);
                        WaitGiftPresenter.this.increasePageIndex();
                    }

                    @Override
                    public void onError(int errorCode) {
                    }

                    @Override
                    public void onFailure(ResponseResult httpResponse) {
                        super.onFailure(httpResponse);
                        WaitGiftPresenter.this.getView().getDataError(httpResponse);
                    }
                });

    }

}
