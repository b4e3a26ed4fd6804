/*
 * Fetches pages of income finance records and tracks the page number kept by BasePagePresenter. A
 * refresh resets the page index before the request is sent. The index advances only after a
 * successful response has been parsed and handed to the view, so a failed load-more asks for the
 * same page again on the next attempt.
 */
package app.zalletix.view.member.giftmoney.income;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.member.IncomeGiftItemBean;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

public class IncomeGiftPresenter extends BasePagePresenter<IncomeGiftContract.View> {

    private Context mContext;

    public IncomeGiftPresenter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 收入明细
     * @param isRefresh
     */
    public void getAccountConsumptionList(final boolean isRefresh, int type) {
        if (isRefresh) {
            // 如果刷新将会重置页码
            resetPageIndex();
        }
        // Page index and page size are sent to the API as strings, and type is passed as given by
        // the fragment.
        ApiManager.getInstance().getFinanceList(type,"" + getPageIndex(), "" + getPageSize(), new StandardCallback(mContext) {

            @Override
            public void onResult(ResponseResult httpResponse) throws Exception {
                // The response's result text is parsed with the shared Gson instance into an
                // IncomeGiftItemBean.
                IncomeGiftItemBean accountConsumptionBean = JsonHelper.getGson().fromJson(httpResponse.getResult(), IncomeGiftItemBean.class);
                IncomeGiftPresenter.this.getView().getAccountConsumptionListSuccess(isRefresh, accountConsumptionBean);
                IncomeGiftPresenter.this.increasePageIndex();
            }

            @Override
            public void onFailure(int statusCode) {

            }

            @Override
            public void onError(ResponseResult httpResponse) {
                // The base callback's error handling runs before the view is told about the error.
                super.onError(httpResponse);
                IncomeGiftPresenter.this.getView().getDataError(httpResponse);
            }
        });
    }

    @Override
    public void destroy() {
    }
}
