/*
 * Supplies the gift-money activity's tab titles by asking the MyGiftMoneyModel created in the
 * constructor. destroy does nothing.
 */
package app.zalletix.view.member.giftmoney;

import android.content.Context;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;

import java.util.List;

public class MyGiftMoneyPresenter extends BasePagePresenter<MyGiftMoneyContract.View> {
    private MyGiftMoneyModel model ;

    public MyGiftMoneyPresenter(Context context) {
        super(context);
        model = new MyGiftMoneyModel();
    }

    @Override
    public void destroy() {

    }


    public List<String> getTabTitles() {
        return model.getTabTitlesFormServer();
    }
}
