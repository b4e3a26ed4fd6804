/*
 * Holds a share home page's data: a list of ShareHomePageItemBean entries, a background picture
 * string, a total kept as a string and a list of AdvertisementBean pictures. Each is reached
 * through a plain getter and setter.
 */
package app.zalletix.model.javabean.member;

import app.zalletix.model.javabean.storeService.AdvertisementBean;

import java.io.Serializable;
import java.util.List;

/**
 * 分享主页实体
 */
public class ShareHomePageBean implements Serializable{
    private List<ShareHomePageItemBean> itemList;
    private String shareBusinessBackPic;
    /**
     * total is a string set independently of itemList, so it is not recomputed from the list's
     * size.
     */
    private String total;
    private List<AdvertisementBean> picUrlList;

    public List<ShareHomePageItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ShareHomePageItemBean> itemList) {
        this.itemList = itemList;
    }

    public String getShareBusinessBackPic() {
        return shareBusinessBackPic;
    }

    public void setShareBusinessBackPic(String shareBusinessBackPic) {
        this.shareBusinessBackPic = shareBusinessBackPic;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<AdvertisementBean> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<AdvertisementBean> picUrlList) {
        this.picUrlList = picUrlList;
    }
}
