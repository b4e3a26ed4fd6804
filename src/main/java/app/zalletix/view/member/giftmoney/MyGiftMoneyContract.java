/*
 * Declares an empty MVP view for the gift-money screen and a model that supplies tab titles.
 */
package app.zalletix.view.member.giftmoney;

import com.u1city.androidframe.framework.v1.support.MvpView;

import java.util.List;

public interface MyGiftMoneyContract {
    public interface View extends MvpView {



    }

    interface Model {
        void getDataError();

        List<String> getTabTitlesFormServer();
    }
}
