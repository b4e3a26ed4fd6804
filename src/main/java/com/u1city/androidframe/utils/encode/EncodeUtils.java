package com.u1city.androidframe.utils.encode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Makes free text safe to send, whatever characters it holds: URL encoding in UTF-8.
 */
public class EncodeUtils {
  public static String encode(String text) {
    try {
      return URLEncoder.encode(text, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }
}
