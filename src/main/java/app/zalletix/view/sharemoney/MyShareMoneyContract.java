/*
 * Declares the view and model roles for the share-money screen.
 */
package app.zalletix.view.sharemoney;

import com.u1city.androidframe.framework.v1.support.MvpView;

import java.util.List;

public interface MyShareMoneyContract {
    interface View extends MvpView{

    }

    interface Model {
        void getDataError();

        List<String> getTabTitlesFormServer();

    }
}
