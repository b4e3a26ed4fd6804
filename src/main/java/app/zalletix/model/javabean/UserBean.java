/*
 * Holds the signed-in customer's profile together with their store's ids, name, logo, service
 * phone, sign-in rule and share reward settings. Most fields are read only through getters.
 * Nickname, mobile and logo also have setters, so the held object can be brought up to date after
 * the customer changes them.
 */
package app.zalletix.model.javabean;

import app.zalletix.model.javabean.share.ShareBusinessConfigBean;

/**
 * The signed-in customer, with the store (business) they belong to and its settings.
 */
public class UserBean {
  /**
   * An int, unlike the other ids, which are Strings, so a missing customer id reads as 0, not
   * null.
   */
  private int customerId;
  private String userNick;
  private String mobile;
  private String customerLogo;
  private String easyAgentId;
  private String guiderId;
  private String storeId;
  private String businessId;
  private String businessName;
  private String businessLogo;
  private String customerServicePhone;
  /**
   * Null when the store sends no share rules, so callers of getShareBusinessConfig must check it
   * before reading its flags.
   */
  private ShareBusinessConfigBean shareBusinessConfig;
  /** How the store lets its customers sign in: "1" also with numbers outside the mainland. */
  private String loginType;
  private String memberType;
  private String memberRemark;

  public int getCustomerId() {
    return customerId;
  }

  public String getUserNick() {
    return userNick;
  }

  /**
   * Setters exist only for nickname, mobile and logo; every other field keeps the value it had
   * when the object was built.
   */
  public void setUserNick(String userNick) {
    this.userNick = userNick;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getCustomerLogo() {
    return customerLogo;
  }

  public void setCustomerLogo(String customerLogo) {
    this.customerLogo = customerLogo;
  }

  public String getEasyAgentId() {
    return easyAgentId;
  }

  public String getGuiderId() {
    return guiderId;
  }

  public String getStoreId() {
    return storeId;
  }

  public String getBusinessId() {
    return businessId;
  }

  public String getBusinessName() {
    return businessName;
  }

  public String getBusinessLogo() {
    return businessLogo;
  }

  public String getCustomerServicePhone() {
    return customerServicePhone;
  }

  public ShareBusinessConfigBean getShareBusinessConfig() {
    return shareBusinessConfig;
  }

  public String getLoginType() {
    return loginType;
  }

  public String getMemberType() {
    return memberType;
  }

  public String getMemberRemark() {
    return memberRemark;
  }
}
