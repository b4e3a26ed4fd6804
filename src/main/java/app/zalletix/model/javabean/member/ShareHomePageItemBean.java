/*
 * Holds one share-cashback item as text fields. It is Serializable, so it can be passed whole as a
 * Serializable extra between screens.
 */
package app.zalletix.model.javabean.member;

import java.io.Serializable;

/**
 * 分享返现商品：商品、所属商家、图片、价格和分享所得奖金
 */
public class ShareHomePageItemBean implements Serializable {
    private String itemId;
    private String itemType;
    private String title;
    private String businessName;
    private String picUrl;
    /**
     * Price and commission are text, so showing them needs no formatting, but adding them needs a
     * parse.
     */
    private String price;
    private String commission;

    public String getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getCommission() {
        return commission;
    }
}
