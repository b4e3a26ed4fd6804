package com.u1city.androidframe.common.text;

import java.util.regex.Pattern;

/**
 * Tells whether a phone number has the form of a mobile number.
 */
public class PhoneValidator {
  private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
  private static final Pattern INTERNATIONAL_MOBILE = Pattern.compile("^\\d{5,20}$");

  /** A mainland number: 11 digits starting 13 to 19. */
  public static boolean isMobile(String phone) {
    return MOBILE.matcher(phone).matches();
  }

  /** A number outside the mainland, without its area code: 5 to 20 digits. */
  public static boolean isInternationalMobile(String phone) {
    return INTERNATIONAL_MOBILE.matcher(phone).matches();
  }
}
