package com.u1city.androidframe.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import app.zalletix.core.App;

/**
 * The app's colours and pictures, for code with no Context at hand.
 */
public class ResourceUtil {
  public static int getColor(@ColorRes int id) {
    return ContextCompat.getColor(App.getContext(), id);
  }

  public static Drawable getDrawable(@DrawableRes int id) {
    return ContextCompat.getDrawable(App.getContext(), id);
  }
}
