/*
 * Fetches one page of the share finance list for a given type and reports it to the view.
 * BasePagePresenter keeps the page index. A refresh resets it before the request, and a successful
 * response advances it after the view has the data, so the next load-more asks for the following
 * page. A failure leaves the index unchanged and passes the response to getDataError.
 */
package app.zalletix.view.sharemoney.income;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.member.ShareIncomeGiftItemBean;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

public class ShareIncomeGiftPresenter extends BasePagePresenter<ShareIncomeGiftContract.View> {
    private Context mContext;

    public ShareIncomeGiftPresenter(Context context) {
        super(context);
        mContext = context;
    }

    public void loadConsumptionList(final boolean isRefresh, int type) {
        if (isRefresh) {
            resetPageIndex();
        }
        // Index and size are read while the request is built, so a reset just above applies to
        // this call; both are sent as strings.
        ApiManager.getInstance().getShareFinanceList(type, "" + getPageIndex(), "" + getPageSize(), new StandardCallback(mContext) {
            @Override
            public void onResult(ResponseResult response) throws Exception {
                // If parsing throws, the exception leaves onResult before the view is told and
                // before the index moves, so the page counter stays where it was.
                ShareIncomeGiftItemBean bean = JsonHelper.getInstance().fromJson(response.getResult(),ShareIncomeGiftItemBean.class);
                ShareIncomeGiftPresenter.this.getView().getAccountConsumptionListSuccess(isRefresh,bean);
                ShareIncomeGiftPresenter.this.increasePageIndex();
            }

            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onFailure(ResponseResult response) {
                // Runs the base failure handling first, then lets the view stop its refresh and
                // mark the load-more as failed.
                super.onFailure(response);
                ShareIncomeGiftPresenter.this.getView().getDataError(response);

            }
        });
    }

    @Override
    public void destroy() {
    }
}
