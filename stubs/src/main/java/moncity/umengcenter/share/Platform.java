/*
 * Stand-in for the share SDK's Platform (moncity.umengcenter.share), which no registry serves:
 * the places a share can go, each with the name the share panel shows for it.
 */
package moncity.umengcenter.share;

public enum Platform {
  WEIXIN("微信好友"),
  WEIXIN_CIRCLE("朋友圈"),
  WECHAT_MINIPROGRAM("微信小程序"),
  /** A poster of the content, which the app makes itself when told the result 8. */
  POSTER("生成海报"),
  COPY_URL("复制链接");

  private final String label;

  Platform(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
