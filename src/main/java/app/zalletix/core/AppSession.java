package app.zalletix.core;

import android.content.Context;
import android.preference.PreferenceManager;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.UserBean;

import com.u1city.androidframe.utils.json.JsonHelper;

/**
 * Who is signed in. The sign-in screen stores the customer here through updateUser; the session
 * is kept in the settings too, so initUserInfo() brings it back after the process was restarted.
 */
public class AppSession {
  private static final String KEY_USER = "session_user";

  public static UserBean userInfo;

  /** Whether the points page's advertisement has been shown in this run of the app. */
  public static boolean advertiseShown;

  public static boolean isLoggedIn() {
    return userInfo != null;
  }

  /** Loads the stored session when none is held. */
  public static void initUserInfo() {
    if (userInfo == null) {
      String json = PreferenceManager.getDefaultSharedPreferences(App.getContext()).getString(KEY_USER, null);
      if (json != null) {
        userInfo = JsonHelper.getInstance().fromJson(json, UserBean.class);
      }
    }
  }

  /** Takes the fields the given user has set into the session user, or the user as the session's. */
  public static void updateUser(UserBean user) {
    if (userInfo == null) {
      userInfo = user;
    } else {
      if (user.getUserNick() != null) {
        userInfo.setUserNick(user.getUserNick());
      }
      if (user.getCustomerLogo() != null) {
        userInfo.setCustomerLogo(user.getCustomerLogo());
      }
      if (user.getMobile() != null) {
        userInfo.setMobile(user.getMobile());
      }
    }
    store();
  }

  public static void saveMobile(Context context, String mobile) {
    userInfo.setMobile(mobile);
    store();
  }

  private static void store() {
    PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit()
        .putString(KEY_USER, JsonHelper.getGson().toJson(userInfo)).apply();
  }

  public static int getCustomerId() {
    return userInfo == null ? 0 : userInfo.getCustomerId();
  }

  /** The customer's agent id, which share links carry. */
  public static String getAgentId() {
    return userInfo.getEasyAgentId();
  }

  /** The store's logo, shown with the app's share links. */
  public static String getLogoUrl() {
    return userInfo.getBusinessLogo();
  }

  /** Where the app's web pages are, without a closing "/": the server's base url. */
  public static String getBaseUrl() {
    String url = ApiManager.getInstance().getBaseUrl();
    return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
  }
}
