package com.u1city.androidframe.common.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler that runs its messages on the main thread.
 */
public class UiHandler extends Handler {
  public UiHandler() {
    super(Looper.getMainLooper());
  }
}
