package com.u1city.androidframe.common.click;

import android.os.SystemClock;

/**
 * Tells a tap that follows the last one too closely, so a double tap acts once.
 */
public class FastClickAvoider {
  private static final long MIN_INTERVAL_MS = 500;
  private long mLastClickTime = -MIN_INTERVAL_MS;

  /** Whether this tap came too soon after the last one that counted. */
  public boolean isFastClick() {
    long now = SystemClock.uptimeMillis();
    if (now - mLastClickTime < MIN_INTERVAL_MS) {
      return true;
    }
    mLastClickTime = now;
    return false;
  }
}
