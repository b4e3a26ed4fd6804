/*
 * Loads pages of share bonuses for a given status and passes each result to its view. A refresh
 * resets the page index before the request. Each successful response is parsed, handed to the view
 * with its refresh flag, and then advances the page index, so the next load-more asks for the
 * following page. A failed response goes to the view's error callback, and the page index stays
 * unchanged so a retry asks for the same page.
 */
package app.zalletix.view.sharemoney.effect;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.member.ShareIncomeGiftItemBean;

import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

public class ShareEffectGiftPresenter extends com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter<ShareEffectGiftContract.View> {
    private Context context;

    public ShareEffectGiftPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public void loadAccountConsumptionList(final boolean isRefresh, int status) {
        if (isRefresh) {
            // Resetting before the request makes a refresh fetch the first page, whatever page
            // load-more had reached.
            resetPageIndex();
        }
        // The page index and page size are sent as strings built by concatenation.
        ApiManager.getInstance().getShareGiftList(status, "" + getPageIndex(), "" + getPageSize(), new StandardCallback(context) {


            @Override
            public void onResult(ResponseResult consumptionDetailResult) throws Exception {
                ShareIncomeGiftItemBean consumptionDetailBeanList
                        = com.u1city.androidframe.utils.json.JsonHelper.getInstance().fromJson(consumptionDetailResult.getResult(), ShareIncomeGiftItemBean.class);

                // The view runs before the index advances. Its checks use only the data it
                // received and the page size, not the index.
                ShareEffectGiftPresenter.this.getView().getAccountConsumptionListSuccess(isRefresh, consumptionDetailBeanList);

                // The index advances after every successful response, including a refresh, so the
                // load-more that follows a refresh asks for the second page.
                ShareEffectGiftPresenter.this.increasePageIndex();
            }

            @Override
            public void onError(int errorCode) {

            }


            @Override
            public void onFailure(ResponseResult consumptionDetailResult) {
                // The base handling runs first, then the view ends its refresh and marks the
                // load-more as failed.
                super.onFailure(consumptionDetailResult);
                ShareEffectGiftPresenter.this.getView().getDataError(consumptionDetailResult);
            }
        });
    }

    @Override
    public void destroy() {

    }


}
