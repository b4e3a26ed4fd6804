package com.u1city.androidframe.common.image;

import android.content.Context;

import com.u1city.androidframe.common.text.TextUtil;

/**
 * Addresses of pictures in the size they are shown at.
 */
public class ImageUrlUtils {

  /**
   * The address asking the picture host for a copy of width x height pixels, cut to fill it
   * when crop; an empty address stays empty.
   */
  public static String getResizedUrl(Context context, String url, int width, int height, boolean crop) {
    if (TextUtil.isEmpty(url)) {
      return url;
    }
    return url + (url.contains("?") ? "&" : "?") + "width=" + width + "&height=" + height + (crop ? "&crop=1" : "");
  }
}
