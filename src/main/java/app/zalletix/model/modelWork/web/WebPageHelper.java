package app.zalletix.model.modelWork.web;

import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;

/**
 * Turns a link to a web page into the page the web page screen opens.
 */
public class WebPageHelper {

  /**
   * A full address stays as it is, anything else is a page under the server's base url; the
   * store it is opened for goes along as storeId.
   */
  public static WebPageBean loadWebPage(String linkValue, String storeId) {
    String url = linkValue.startsWith("http") ? linkValue : AppSession.getBaseUrl() + "/" + linkValue;
    WebPageBean page = new WebPageBean();
    page.setUrl(url + (url.contains("?") ? "&" : "?") + "storeId=" + storeId);
    return page;
  }
}
