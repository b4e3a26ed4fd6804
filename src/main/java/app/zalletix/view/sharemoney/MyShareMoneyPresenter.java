/*
 * Creates its model in the constructor and passes tab-title requests through to it. The activity
 * calls getTabTitles while building its pager. destroy releases nothing.
 */
package app.zalletix.view.sharemoney;

import android.content.Context;

import java.util.List;

public class MyShareMoneyPresenter extends com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter<MyShareMoneyContract.View> {
    private MyShareMoneyModel model;

    public MyShareMoneyPresenter(Context context) {
        super(context);
        model = new MyShareMoneyModel();
    }

    public List<String> getTabTitles() {
        return model.getTabTitlesFormServer();
    }

    @Override
    public void destroy() {

    }
}
