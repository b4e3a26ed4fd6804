/*
 * Shows a message as a short toast from the given context.
 */
package com.u1city.androidframe.common.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast.
 */
public class ToastUtil {
  public static void show(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }
}
