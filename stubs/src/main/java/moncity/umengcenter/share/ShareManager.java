/*
 * Stand-in for the share SDK's ShareManager (moncity.umengcenter.share), which no registry
 * serves: hands the content to Android's own share (a chooser with the title, text and link),
 * copies the link for COPY_URL, and leaves the poster to the app; the callback is told the result,
 * for the chooser once the user has picked an app in it.
 */
package moncity.umengcenter.share;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Build;

import moncity.umengcenter.share.engine.MiniProgramEngine;

public class ShareManager {
  public static final int SHARED = 0;
  public static final int FAILED = 1;
  public static final int CANCELLED = 2;
  public static final int LINK_COPIED = 3;
  public static final int POSTER = 8;

  private static final ShareManager INSTANCE = new ShareManager();
  private static final String ACTION_CHOSEN = "moncity.umengcenter.share.CHOSEN";

  private BroadcastReceiver chosenReceiver;
  private Context chosenContext;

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
      send(context, platform, content, callback);
      return;
    }
    if (callback != null) {
      callback.onShareComplete(code, platform);
    }
  }

  /**
   * Offers the content to the apps that take a share; a mini-program's name and page go along.
   * Android tells which app was picked; backing out of the chooser reports nothing.
   */
  private void send(Context context, final Platform platform, ShareContent content, final ShareCallback callback) {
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
    Intent chooser;
    if (Build.VERSION.SDK_INT >= 22) {
      chooser = Intent.createChooser(send, platform.getLabel(), whenChosen(context.getApplicationContext(), platform, callback));
    } else {
      chooser = Intent.createChooser(send, platform.getLabel());
    }
    if (!(context instanceof Activity)) {
      chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    int code = SHARED;
    try {
      context.startActivity(chooser);
    } catch (ActivityNotFoundException e) {
      code = FAILED;
    }
    // Android before 5.1 does not tell which app was picked.
    if ((code == FAILED || Build.VERSION.SDK_INT < 22) && callback != null) {
      callback.onShareComplete(code, platform);
    }
  }

  /** Tells the callback of a share once, when the user picks an app in the chooser. */
  private IntentSender whenChosen(final Context app, final Platform platform, final ShareCallback callback) {
    // The receiver of an earlier application (the app started again) went with it.
    if (chosenReceiver != null && chosenContext == app) {
      app.unregisterReceiver(chosenReceiver);
    }
    chosenContext = app;
    chosenReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context receiverContext, Intent intent) {
        app.unregisterReceiver(this);
        chosenReceiver = null;
        if (callback != null) {
          callback.onShareComplete(SHARED, platform);
        }
      }
    };
    IntentFilter filter = new IntentFilter(ACTION_CHOSEN);
    if (Build.VERSION.SDK_INT >= 33) {
      app.registerReceiver(chosenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      app.registerReceiver(chosenReceiver, filter);
    }
    return PendingIntent.getBroadcast(app, 0, new Intent(ACTION_CHOSEN).setPackage(app.getPackageName()),
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE).getIntentSender();
  }
}
