package com.u1city.androidframe.common.system;

import android.content.Context;
import android.provider.Settings;

/**
 * Facts about this device.
 */
public class DeviceUtils {
  /** The id that tells this device apart, as the system gives it to the app. */
  public static String getClientId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
