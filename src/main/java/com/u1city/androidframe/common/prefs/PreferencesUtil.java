package com.u1city.androidframe.common.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Small values kept in the app's settings.
 */
public class PreferencesUtil {
  public static void putString(Context context, String key, String value) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
  }

  /** The value kept under the key, or null. */
  public static String getString(Context context, String key) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
  }
}
