package app.zalletix.center;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;

/**
 * Which platforms the share panel offers.
 */
public class SharePlatforms {
  /** The share of an item, which can also be made into a poster. */
  public static final int SHARE_ITEM = 4;

  public static Platform[] getPlatforms(int shareType) {
    if (shareType == SHARE_ITEM) {
      return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.POSTER, Platform.COPY_URL};
    }
    return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.COPY_URL};
  }

  /** The platforms the content can go to: copying its link only when it has one. */
  public static Platform[] getPlatforms(ShareContent content) {
    if (content.getTargetUrl() == null || content.getTargetUrl().length() == 0) {
      return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE};
    }
    return new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.COPY_URL};
  }
}
