package com.u1city.androidframe.common.text;

import android.widget.TextView;

/**
 * Text helpers that take null for empty.
 */
public class TextUtil {
  public static boolean isEmpty(String text) {
    return text == null || text.length() == 0;
  }

  /** Shows the text, or nothing when it is null. */
  public static void setText(TextView view, String text) {
    view.setText(isEmpty(text) ? "" : text);
  }
}
