package app.zalletix.model.javabean.H5;

import java.io.Serializable;

/**
 * A web page the web page screen opens: its address and the title shown over it (none: the
 * page's own).
 */
public class WebPageBean implements Serializable {
  private String title;
  private String url;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
