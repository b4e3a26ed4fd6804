/*
 * Holds the coupons the customer has not yet seen, as a tip line and a list of NoReadCoupon rows.
 * Each row carries the coupon's type, names, value, expiry, background picture, share values,
 * record id, code and terminal. All row fields are text, so type checks compare strings and values
 * must be parsed before use.
 */
package app.zalletix.model.javabean.homepage;

import java.util.List;

/**
 * The coupons the customer has not looked at yet, with the line that tells how many there are.
 */
public class NoReadCouponBean {
  private String couponTips;
  /**
   * Null when the reply has no list, so a caller must check before counting or showing coupons.
   */
  private List<NoReadCoupon> couponList;

  public String getCouponTips() {
    return couponTips;
  }

  public List<NoReadCoupon> getCouponList() {
    return couponList;
  }

  /** One coupon; couponType 1, 3 and 5 have a value, 4 is a picture coupon. */
  public static class NoReadCoupon {
    /**
     * Compared as text, so "1" matches the value type while "01" or " 1" would not.
     */
    private String couponType;
    private String couponName;
    private String title;
    /**
     * Text, not a number, so a display can show it as sent, but a sum or comparison needs a parse.
     */
    private String couponValue;
    private String subTitle;
    private String endTime;
    private String backPic;
    private String shareAddValue;
    private String totalIncrementCoupon;
    /**
     * Both recordId and couponCode are kept, so a row can be named by either.
     */
    private String recordId;
    private String couponCode;
    private String useCouponTerminal;

    public String getCouponType() {
      return couponType;
    }

    public String getCouponName() {
      return couponName;
    }

    public String getTitle() {
      return title;
    }

    public String getCouponValue() {
      return couponValue;
    }

    public String getSubTitle() {
      return subTitle;
    }

    public String getEndTime() {
      return endTime;
    }

    public String getBackPic() {
      return backPic;
    }

    public String getShareAddValue() {
      return shareAddValue;
    }

    public String getTotalIncrementCoupon() {
      return totalIncrementCoupon;
    }

    public String getRecordId() {
      return recordId;
    }

    public String getCouponCode() {
      return couponCode;
    }

    public String getUseCouponTerminal() {
      return useCouponTerminal;
    }
  }
}
