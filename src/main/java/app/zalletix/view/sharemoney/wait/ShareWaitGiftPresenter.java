/*
 * Fetches one page of the share finance list for a given type and hands it to the view.
 * BasePagePresenter holds the page index. A refresh resets it before the request, and each
 * successful response advances it only after the view has processed the data. A failure leaves the
 * index unchanged and sends the response to getDataError.
 */
package app.zalletix.view.sharemoney.wait;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.member.ShareIncomeGiftItemBean;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

public class ShareWaitGiftPresenter extends BasePagePresenter<ShareWaitGiftContract.View> {
    private Context mContext;

    public ShareWaitGiftPresenter(Context context) {
        super(context);
        mContext = context;
    }

    public void loadConsumptionList(final boolean isRefresh, int type) {

        if (isRefresh) {
            resetPageIndex();
        }

        // Index and size are read while the request is built, so a reset just above applies to
        // this call; both are passed as strings.
        ApiManager.getInstance().getShareFinanceList(type, "" + getPageIndex(), "" + getPageSize(), new StandardCallback(mContext) {
            @Override
            public void onResult(ResponseResult response) throws Exception {
                // A parse exception leaves onResult early, so neither the view callback nor
                // increasePageIndex runs for that response.
                ShareIncomeGiftItemBean bean = JsonHelper.getInstance().fromJson(response.getResult(),ShareIncomeGiftItemBean.class);
                ShareWaitGiftPresenter.this.getView().getAccountConsumptionListSuccess(isRefresh,bean);
                ShareWaitGiftPresenter.this.increasePageIndex();
            }

            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onFailure(ResponseResult response) {
                // Base failure handling runs first, then the view stops its refresh and marks the
                // load-more as failed.
                super.onFailure(response);
                ShareWaitGiftPresenter.this.getView().getDataError(response);
            }
        });
    }

    @Override
    public void destroy() {
    }
}
