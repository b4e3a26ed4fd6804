package app.zalletix.model.javabean.homepage;

import com.u1city.androidframe.common.javabean.BaseModel;

/**
 * An advertisement that a tap follows, as a banner does: its link type (advertisementType),
 * title, link id and link value.
 */
public class BannerAdBean extends BaseModel {
  private String title;

  public void setAdvertisementType(String advertisementType) {
    setType(Integer.parseInt(advertisementType));
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
