/*
 * Declares the subsidy screen's model, which supplies the tab titles and has an error hook, and a
 * view with no callbacks of its own.
 */
package app.zalletix.view.member.frozen;

import com.u1city.androidframe.framework.v1.support.MvpView;

import java.util.List;

public interface FrozenAccountDetailMainContract {

    interface Model {
        List<String> getTabTitlesFormServer();

        void getDataError();

    }

    interface View extends MvpView {


    }
}
