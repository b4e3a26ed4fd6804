package app.zalletix.core;

import android.app.Application;
import android.provider.Settings;

import app.zalletix.api.ApiManager;
import app.zalletix.stub.StubSignIn;

/**
 * The application: holds itself for code that has no Context at hand and the device id sent
 * with the payment code request, and readies the server client and the session.
 */
public class App extends Application {
  private static App instance;

  public String deviceUniqueIndentify;

  public static App getContext() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    deviceUniqueIndentify = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    ApiManager.getInstance().init(this);
    // The sign-in screen is not part of this code: its stand-in signs a customer in.
    if (!AppSession.isLoggedIn()) {
      StubSignIn.signIn();
    }
  }
}
