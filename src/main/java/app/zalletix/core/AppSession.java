package app.zalletix.core;

import app.zalletix.model.javabean.UserBean;

/**
 * Who is signed in. The sign-in screen stores the customer here.
 */
public class AppSession {
  public static UserBean userInfo;

  public static boolean isLoggedIn() {
    return userInfo != null;
  }

  public static int getCustomerId() {
    return userInfo == null ? 0 : userInfo.getCustomerId();
  }
}
