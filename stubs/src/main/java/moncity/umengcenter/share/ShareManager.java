/*
 * Stand-in for the share SDK's ShareManager (moncity.umengcenter.share), which no registry
 * serves: hands the content to Android's own share (a chooser with the title, text and link),
 * copies the link for COPY_URL, and leaves the poster to the app; the callback is told the result.
 */
package moncity.umengcenter.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import moncity.umengcenter.share.engine.MiniProgramEngine;

public class ShareManager {
  public static final int SHARED = 0;
  public static final int FAILED = 1;
  public static final int CANCELLED = 2;
  public static final int LINK_COPIED = 3;
  public static final int POSTER = 8;

  private static final ShareManager INSTANCE = new ShareManager();

  public static ShareManager getInstance() {
    return INSTANCE;
  }

  public void share(Context context, Platform platform, ShareContent content, ShareCallback callback) {
    int code;
    if (platform == Platform.COPY_URL) {
      ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      clipboard.setPrimaryClip(ClipData.newPlainText(content.getTitle(), content.getTargetUrl()));
      code = LINK_COPIED;
    } else if (platform == Platform.POSTER) {
      code = POSTER;
    } else {
      code = send(context, platform, content);
    }
    if (callback != null) {
      callback.onShareComplete(code, platform);
    }
  }

  /** Offers the content to the apps that take a share; a mini-program's name and page go along. */
  private static int send(Context context, Platform platform, ShareContent content) {
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
    send.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
    StringBuilder text = new StringBuilder();
    for (String part : new String[]{content.getContent(), content.getTargetUrl()}) {
      if (part != null && part.length() > 0) {
        text.append(text.length() > 0 ? "\n" : "").append(part);
      }
    }
    send.putExtra(Intent.EXTRA_TEXT, text.toString());
    if (content.getEngine() instanceof MiniProgramEngine) {
      MiniProgramEngine program = (MiniProgramEngine) content.getEngine();
      send.putExtra("miniProgramUserName", program.getUserName());
      send.putExtra("miniProgramPath", program.getPath());
    }
    Intent chooser = Intent.createChooser(send, platform.getLabel());
    if (!(context instanceof Activity)) {
      chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    try {
      context.startActivity(chooser);
      return SHARED;
    } catch (ActivityNotFoundException e) {
      return FAILED;
    }
  }
}
