/*
 * Stand-in for Umeng's analytics agent (com.umeng.analytics), a service this code does not
 * rebuild: events and page visits only go to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
  private static final String TAG = "MobclickAgent";

  public static void onEvent(Context context, String eventId) {
    Log.d(TAG, "event " + eventId);
  }

  public static void onResume(Context context) {
    Log.d(TAG, "resume " + context.getClass().getSimpleName());
  }

  public static void onPause(Context context) {
    Log.d(TAG, "pause " + context.getClass().getSimpleName());
  }
}
