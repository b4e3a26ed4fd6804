package app.zalletix.model.javabean.share;

/**
 * A store's rules for rewarding shares with points: for a new member's first share, and for
 * sharing an item.
 */
public class ShareBusinessConfigBean {
  private boolean newOpenShareSendIntegral;
  private String isNewShareOneIntegralNum;
  private String isNewMaxIntegralNum;
  private boolean openShareItemSendIntegral;
  private String shareItemIntegralNum;
  private String maxItemIntegralNum;

  public boolean isNewOpenShareSendIntegral() {
    return newOpenShareSendIntegral;
  }

  public String getIsNewShareOneIntegralNum() {
    return isNewShareOneIntegralNum;
  }

  public String getIsNewMaxIntegralNum() {
    return isNewMaxIntegralNum;
  }

  public boolean isOpenShareItemSendIntegral() {
    return openShareItemSendIntegral;
  }

  public String getShareItemIntegralNum() {
    return shareItemIntegralNum;
  }

  public String getMaxItemIntegralNum() {
    return maxItemIntegralNum;
  }
}
