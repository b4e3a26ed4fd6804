/*
 * Supplies the subsidy screen's tab titles by delegating to a model it creates itself. It makes no
 * requests of its own.
 */
package app.zalletix.view.member.frozen;

import android.content.Context;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;

import java.util.List;

public class FrozenAccountDetailPresenter extends BasePagePresenter<FrozenAccountDetailMainContract.View>{

    private FrozenAccountDetailModel model;

    public FrozenAccountDetailPresenter(Context context) {
        super(context);
        model = new FrozenAccountDetailModel();

    }

    @Override
    public void destroy() {

    }

    /**
     * Returns the model's constant two-entry list, and the activity pairs its entries with the tab
     * fragments by index.
     */
    public List<String> getTabTitles() {
        return model.getTabTitlesFormServer();
    }

}
