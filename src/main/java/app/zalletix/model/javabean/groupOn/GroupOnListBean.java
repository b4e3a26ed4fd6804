package app.zalletix.model.javabean.groupOn;

import app.zalletix.model.javabean.storeService.AdvertisementBean;

import java.util.List;

/**
 * One page of a group-buy campaign: its banners, its items and the total number of items.
 */
public class GroupOnListBean {
    private List<AdvertisementBean> picUrlList;
    private List<GroupOnBean> groupActivityList;
    private String total;

    public List<AdvertisementBean> getPicUrlList() {
        return picUrlList;
    }

    public List<GroupOnBean> getGroupActivityList() {
        return groupActivityList;
    }

    public String getTotal() {
        return total;
    }
}
