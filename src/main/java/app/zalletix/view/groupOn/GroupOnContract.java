package app.zalletix.view.groupOn;

import app.zalletix.model.javabean.groupOn.GroupOnListBean;

import com.u1city.androidframe.framework.v1.support.MvpView;

/**
 * 拼团列表: a page of the campaign for the screen, or the server's error code.
 */
public interface GroupOnContract {
    interface View extends MvpView {
        void getAllGroupActivityListSuccess(boolean isRefresh, GroupOnListBean data);

        void getAllGroupActivityListFail(boolean isRefresh, String errorCode);
    }
}
