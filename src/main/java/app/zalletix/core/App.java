package app.zalletix.core;

import android.app.Application;
import android.provider.Settings;

/**
 * The application: holds itself for code that has no Context at hand, and the device id sent
 * with the payment code request.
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
  }
}
