/*
 * Hands out one shared instance whose createBuilder returns a new MaterialDialog builder on each
 * call, tied to the caller's context.
 */
package com.u1city.androidframe.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Starts the app's material dialogs.
 */
public class DialogHelper {
  private static final DialogHelper INSTANCE = new DialogHelper();

  public static DialogHelper getInstance() {
    return INSTANCE;
  }

  public MaterialDialog.Builder createBuilder(Context context) {
    return new MaterialDialog.Builder(context);
  }
}
