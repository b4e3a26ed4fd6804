package app.zalletix.model.javabean.homepage;

/**
 * An advertisement that pops up over a page: its picture, and where a tap on it leads (link type,
 * title, link id and the item it names).
 */
public class HomeADBean {
    private String advertisementPicUrl;
    private String advertisementType;
    private String modularTitle;
    private String linkId;
    private String itemId;

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public String getAdvertisementType() {
        return advertisementType;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getItemId() {
        return itemId;
    }
}
