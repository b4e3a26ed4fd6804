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
  /** The app's name, as the launcher shows it. */
  public static String getAppName(Context context) {
    return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
  }

  // ---- group buys

  // ---- messages

  // ---- profile and settings

  // ---- other dialogs and classes
}
