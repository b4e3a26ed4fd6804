/*
 * Fetches pages of gift finance records and tracks the page number kept by BasePagePresenter. A
 * refresh resets the page index before the request. The index advances only after a successful
 * response has been parsed and passed to the view, so a failed load-more requests the same page
 * again.
 */
package app.zalletix.view.member.giftmoney.effect;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.member.IncomeGiftItemBean;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

public class EffectGiftPresenter extends BasePagePresenter<EffectGiftContract.View> {

    private Context mContext;

    public EffectGiftPresenter(Context context) {
        super(context);
        mContext = context;
    }

    public void getAccountConsumptionList(final boolean isRefresh, int type) {
        if (isRefresh) {
            // 如果刷新将会重置页码
            resetPageIndex();
        }
        // Page index and page size are sent to the API as strings.
        ApiManager.getInstance().getFinanceList(type,"" + getPageIndex(), "" + getPageSize(), new StandardCallback(mContext) {

            @Override
            public void onResult(ResponseResult httpResponse) throws Exception {
                // The response's result text is parsed with the shared Gson instance into an
                // IncomeGiftItemBean.
                IncomeGiftItemBean bean = JsonHelper.getGson().fromJson(httpResponse.getResult(), IncomeGiftItemBean.class);
                EffectGiftPresenter.this.getView().getAccountConsumptionListSuccess(isRefresh, bean);
                EffectGiftPresenter.this.increasePageIndex();
            }

            @Override
            public void onFailure(int statusCode) {

            }

            @Override
            public void onError(ResponseResult httpResponse) {
                // The base callback's error handling runs before the view is told about the error.
                super.onError(httpResponse);
                EffectGiftPresenter.this.getView().getDataError(httpResponse);
            }
        });
    }

    @Override
    public void destroy() {
    }
}
