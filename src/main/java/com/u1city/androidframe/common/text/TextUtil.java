package com.u1city.androidframe.common.text;

import android.widget.TextView;

import com.u1city.androidframe.common.util.NumberUtil;

import java.text.DecimalFormat;

/**
 * Text helpers that take null for empty.
 */
public class TextUtil {
  public static boolean isEmpty(String text) {
    return text == null || text.length() == 0;
  }

  public static boolean isNotEmpty(String text) {
    return !isEmpty(text);
  }

  /** Shows the text, or nothing when it is null. */
  public static void setText(TextView view, String text) {
    view.setText(isEmpty(text) ? "" : text);
  }

  /** A price with at most two decimals and no trailing zeros: 12, 12.5, 12.05. */
  public static String formatPrice(double price) {
    return new DecimalFormat("0.##").format(price);
  }

  /** Shows a price from the server's text after the currency sign. */
  public static void setPriceText(TextView view, String price) {
    view.setText("￥" + formatPrice(NumberUtil.toDouble(price)));
  }
}
