package app.zalletix.view.groupOn;

import app.zalletix.model.javabean.groupOn.GroupOnItemBean;

import com.u1city.androidframe.framework.v1.support.MvpView;

import java.util.List;

/**
 * 拼团订单: a page of the customer's group-buy orders for the tab, or a failed load.
 */
public interface GroupOnItemListContract {
    interface View extends MvpView {
        void getGroupOnOrderListSuccess(boolean isRefresh, List<GroupOnItemBean> orders, int total);

        void getGroupOnOrderListFail();
    }
}
