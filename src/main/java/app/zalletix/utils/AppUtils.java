package app.zalletix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;

/**
 * The app's settings and the signed-in store's details that screens read.
 */
public class AppUtils {

  private static SharedPreferences settings() {
    return PreferenceManager.getDefaultSharedPreferences(App.getContext());
  }

  public static String getStoreId(Context context) {
    return AppSession.userInfo.getStoreId();
  }

  /** The store's customer service number. */
  public static String getCustomerServicePhone(Context context) {
    return AppSession.userInfo.getCustomerServicePhone();
  }

  /** The store's rules for rewarding shares with points. */
  public static ShareBusinessConfigBean getShareBusinessConfig() {
    return AppSession.userInfo.getShareBusinessConfig();
  }

  // ---- wallet and frozen funds

  // ---- points and share tickets

  // ---- group buys
  private static final String KEY_VIDEO_SHOW = "video_show_enabled";

  /** Whether products show their video's icon; on unless the setting turns it off. */
  public static boolean isVideoShowEnabled() {
    return settings().getBoolean(KEY_VIDEO_SHOW, true);
  }

  // ---- messages

  // ---- profile and settings

  // ---- other dialogs and classes
}
