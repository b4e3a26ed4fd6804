package com.u1city.androidframe.common.util;

/**
 * Numbers from the server's text, with 0 for text that holds none.
 */
public class NumberUtil {
  public static int toInt(String text) {
    return (int) toDouble(text);
  }

  public static double toDouble(String text) {
    try {
      return Double.parseDouble(text.trim());
    } catch (NullPointerException | NumberFormatException e) {
      return 0;
    }
  }
}
