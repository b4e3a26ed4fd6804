package app.zalletix.model.javabean.login;

/**
 * A guider (the store's shop assistant), under the IM user id ("dg_" and the guider id) that
 * conversations with them carry.
 */
public class GuideBean {
  private String guiderId;
  private String guiderName;
  private String guiderLogo;

  public String getGuiderId() {
    return guiderId;
  }

  public String getGuiderName() {
    return guiderName;
  }

  public String getGuiderLogo() {
    return guiderLogo;
  }
}
