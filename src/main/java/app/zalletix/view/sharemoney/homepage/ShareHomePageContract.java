/*
 * Pairs the share-cashback page with its presenter, which reports each page load through one of
 * these two callbacks, both carrying whether it was a refresh.
 */
package app.zalletix.view.sharemoney.homepage;

import app.zalletix.model.javabean.member.ShareHomePageBean;

import com.u1city.androidframe.framework.v1.support.MvpView;

/**
 * 分享返现首页
 */

public interface ShareHomePageContract {

    /**
     * view层
     */
    interface View extends MvpView {

        void backCommisionItemListSuccess(boolean isRefresh, ShareHomePageBean result);

        void backCommisionItemListFail(boolean isRefresh, String errorCode);
    }
}
