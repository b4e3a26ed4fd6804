package com.u1city.module.common;

import android.util.Log;

/**
 * The app's log lines, under one tag.
 */
public class LogUtil {
  private static final String TAG = "zalletix";

  public static void e(String message) {
    Log.e(TAG, String.valueOf(message));
  }
}
