/*
 * Reads and sets screen brightness on a 0 to 255 scale. Setting it changes only this activity's
 * window, not the system setting.
 */
package com.u1city.androidframe.common.system;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * The brightness (0 to 255) of an activity's screen: its window's own, else the system's.
 */
public class BrightnessUtils {

  public static int getBrightness(Context context) {
    float own = ((Activity) context).getWindow().getAttributes().screenBrightness;
    // A negative value means the window follows the system; 0.5 gives Math.round(127.5) = 128.
    if (own >= 0) {
      return Math.round(own * 255);
    }
    // Falls back to 255 when the setting can't be read.
    return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
  }

  public static void setBrightness(Context context, int brightness) {
    Window window = ((Activity) context).getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    // Maps onto the window's 0 to 1 scale: 128 gives about 0.502.
    params.screenBrightness = brightness / 255f;
    window.setAttributes(params);
  }
}
