package app.zalletix.model.javabean.storeService;

import java.io.Serializable;

/**
 * A store's advertisement (banner) as the server sends it: the link type, picture, link id and
 * link value.
 */
public class AdvertisementBean implements Serializable {
  private String advertisementType;
  private String picUrl;
  private String linkId;
  private String linkValue;

  public String getAdvertisementType() {
    return advertisementType;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public String getLinkId() {
    return linkId;
  }

  public String getLinkValue() {
    return linkValue;
  }
}
