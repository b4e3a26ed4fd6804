/*
 * Loads the points exchange list one page at a time, and the points page's pop-up advertisement.
 * Each server answer is parsed and passed to the points page. The page index and page size come
 * from the base presenter: a refresh resets the index, and each page that arrives moves it
 * forward.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.homepage.HomeADBean;
import app.zalletix.model.javabean.integral.IntegralExchangePageBean;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

/**
 * Loads the points page page by page, and its advertisement.
 */
public class IntegralParadisePresenter extends BasePagePresenter<IntegralParadiseContract.View> {

    public IntegralParadisePresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * 获取积分及兑换列表
     */
    public void getNewPointExchaneList(final boolean isRefresh, String easyAgentId) {
        // A refresh resets the index before the request is built, so the screen gets a page it can
        // use to replace its list rather than the next one.
        if (isRefresh) {
            resetPageIndex();
        }
        ApiManager.getInstance().getPointExchangeList(easyAgentId, getPageIndex() + "", getPageSize() + "",
                new StandardCallback(mContext, true) {
                    @Override
                    public void onResult(ResponseResult response) throws Exception {
                        IntegralExchangePageBean bean = JsonHelper.getInstance()
                                .fromJson(response.getResult(), IntegralExchangePageBean.class);
                        getView().showData(isRefresh, bean);
                        // The index moves forward only after a page has been parsed and shown. If
                        // no answer arrives, the same page is requested again on the next call.
                        increasePageIndex();
                    }
                });
    }

    /**
     * 获取积分广告弹窗; a page without one shows none.
     */
    public void loadIntegralAdvertisement(Context context) {
        ApiManager.getInstance().getIntegralAdvertisement(new StandardCallback(context, false) {
            @Override
            public void onResult(ResponseResult response) throws Exception {
                HomeADBean bean = JsonHelper.getInstance().fromJson(response.getResult(), HomeADBean.class);
                // A null parse means there is no advertisement, and the view is then not called at
                // all.
                if (bean != null) {
                    getView().loadIntegralAdvertisementFinished(bean);
                }
            }
        });
    }
}
