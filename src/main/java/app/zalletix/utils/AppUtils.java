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

  // ---- messages
  private static final String KEY_RONG_TOKEN = "rong_token";

  /** The IM token that last connected, "" when none. */
  public static String getCachedRongToken() {
    return settings().getString(KEY_RONG_TOKEN, "");
  }

  public static void cacheRongToken(String token) {
    settings().edit().putString(KEY_RONG_TOKEN, token).apply();
  }

  /** Whether unread message counts show: a setting, on unless turned off. */
  public static boolean isMessageNumEnabled() {
    return settings().getBoolean("message_num_enabled", true);
  }

  // ---- profile and settings

  // ---- other dialogs and classes
}
