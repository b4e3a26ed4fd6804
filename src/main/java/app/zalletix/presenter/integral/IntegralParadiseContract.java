package app.zalletix.presenter.integral;

import app.zalletix.model.javabean.homepage.HomeADBean;
import app.zalletix.model.javabean.integral.IntegralExchangePageBean;

import com.u1city.androidframe.framework.v1.support.MvpView;

/**
 * What the points page is told: a page of points data, and the advertisement to pop up.
 */
public interface IntegralParadiseContract {
    interface View extends MvpView {
        void showData(boolean isRefresh, IntegralExchangePageBean bean);

        void loadIntegralAdvertisementFinished(HomeADBean bean);
    }
}
