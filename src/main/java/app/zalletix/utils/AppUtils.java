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

  private static final String KEY_SHOW_WALLET_TIPS = "show_wallet_tips";

  /** Whether the wallet's notice still shows; it does until the customer confirms it. */
  public static boolean isShowWalletTips() {
    return settings().getBoolean(KEY_SHOW_WALLET_TIPS, true);
  }

  public static void setShowWalletTips(boolean show) {
    settings().edit().putBoolean(KEY_SHOW_WALLET_TIPS, show).apply();
  }

  /** The app's name, as the launcher shows it. */
  public static String getAppName(Context context) {
    return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
  }

  private static final String KEY_VIDEO_SHOW = "video_show_enabled";

  /** Whether products show their video's icon; on unless the setting turns it off. */
  public static boolean isVideoShowEnabled() {
    return settings().getBoolean(KEY_VIDEO_SHOW, true);
  }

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

  /** The store's login type: "1" lets numbers outside the mainland sign in, with a country picked. */
  public static String getLoginType(Context context) {
    return AppSession.userInfo.getLoginType();
  }

  /** The country picked for the phone number. */
  public static void saveCountryName(String countryName) {
    settings().edit().putString("countryName", countryName).apply();
  }

  /** The dialling code of the country picked, as picked ("86" too). */
  public static void saveAreaCode(String areaCode) {
    settings().edit().putString("areaCode", areaCode).apply();
  }

  /** The area code sent with phone numbers: empty for the mainland. */
  public static void savePhoneAreaCode(String phoneAreaCode) {
    settings().edit().putString("phoneAreaCode", phoneAreaCode).apply();
  }

  /** The customer's kind of membership: "1" is a member of a named store. */
  public static String getMemberType(Context context) {
    return AppSession.userInfo.getMemberType();
  }

  /** The name the member's store goes by, shown with the member code. */
  public static String getMemberRemark(Context context) {
    return AppSession.userInfo.getMemberRemark();
  }
}
