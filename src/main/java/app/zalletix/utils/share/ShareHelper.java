package app.zalletix.utils.share;

import android.content.Context;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.view.ShareDialog;

/**
 * Shares content: the panel (a plain one when none is given) offers the platforms, and the
 * callback, when there is one, is told how the share ended.
 */
public class ShareHelper {

  public static void share(Context context, ShareContent content, Platform[] platforms, ShareDialog panel,
      ShareCallback callback) {
    if (panel == null) {
      panel = new ShareDialog(context);
    }
    panel.show(content, platforms, callback);
  }
}
