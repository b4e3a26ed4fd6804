/*
 * Holds one page of rebate wallet entries as read-only values. couponList carries the rows of this
 * page, while total counts the entries over all pages. Each row keeps its title, trade number,
 * time, status code and status text, and amount as text.
 */
package app.zalletix.model.javabean;

import java.util.List;

/**
 * One page of the rebate wallet: its entries and how many there are in all.
 */
public class LieBianWallet {
  private List<CouponListBean> couponList;
  /**
   * An int, so a reply without a total leaves it at 0 rather than null.
   */
  private int total;

  public List<CouponListBean> getCouponList() {
    // Returned as held, so it is null when the reply had no list, and a caller must check before
    // iterating.
    return couponList;
  }

  public int getTotal() {
    return total;
  }

  public static class CouponListBean {
    private String titleName;
    private String tradeNo;
    private String createTime;
    private String statusStr;
    private String status;
    private String amount;

    public String getTitleName() {
      return titleName;
    }

    public String getTradeNo() {
      return tradeNo;
    }

    public String getCreateTime() {
      return createTime;
    }

    public String getStatusStr() {
      return statusStr;
    }

    public String getStatus() {
      return status;
    }

    public String getAmount() {
      return amount;
    }
  }
}
