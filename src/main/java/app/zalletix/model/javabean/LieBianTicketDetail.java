/*
 * Holds the detail of one exchangeable coupon as plain data: identifiers, names, value and usage
 * texts, a validity window, a list of logo strings and a history list of CouponDetailHistoryBean
 * entries. Getters return fields as stored and setters assign without checks, so null and empty
 * values pass straight through. The outer and nested classes both implement Serializable. A full
 * detail, history included, can go through Java serialization if the lists placed in it are
 * serializable.
 */
package app.zalletix.model.javabean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 猎扁-可兑换优惠券详情
 */
@Keep
public class LieBianTicketDetail implements Serializable {

    /**
     * couponDetailId and couponId are the only int fields of the outer class; when unset they read
     * 0.
     */
    private int couponDetailId;
    private String couponName;
    /**
     * The increment counts and isCanUseDeposit are Strings. A comparison written constant first,
     * as constant.equals(getIsCanUseDeposit()), returns false on null, while calling equals on the
     * getter's result throws NullPointerException.
     */
    private String totalIncrementCoupon;
    private String integralExchangeTips;
    private String isCanUseDeposit;
    private int couponId;
    private String alreadyIncrementCoupon;
    private String couponValue;
    private String useCouponTerminalTips;
    private String useCouponTerminal;
    private String couponMemo;
    private String subTitle;
    /**
     * startTime and endTime are two separate Strings; nothing here enforces a format or makes the
     * end come after the start.
     */
    private String startTime;
    private String shareForLimitUser;
    private String endTime;
    private String couponCode;
    /**
     * Both list getters hand back the stored reference itself, so edits made through them change
     * this object.
     */
    private List<String> logoUrlList;
    private List<CouponDetailHistoryBean> couponDetailHistory;

    public int getCouponDetailId() {
        return couponDetailId;
    }

    public void setCouponDetailId(int couponDetailId) {
        this.couponDetailId = couponDetailId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getTotalIncrementCoupon() {
        return totalIncrementCoupon;
    }

    public void setTotalIncrementCoupon(String totalIncrementCoupon) {
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    public String getIntegralExchangeTips() {
        return integralExchangeTips;
    }

    public void setIntegralExchangeTips(String integralExchangeTips) {
        this.integralExchangeTips = integralExchangeTips;
    }

    public String getIsCanUseDeposit() {
        return isCanUseDeposit;
    }

    public void setIsCanUseDeposit(String isCanUseDeposit) {
        this.isCanUseDeposit = isCanUseDeposit;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getAlreadyIncrementCoupon() {
        return alreadyIncrementCoupon;
    }

    public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
        this.alreadyIncrementCoupon = alreadyIncrementCoupon;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getUseCouponTerminalTips() {
        return useCouponTerminalTips;
    }

    public void setUseCouponTerminalTips(String useCouponTerminalTips) {
        this.useCouponTerminalTips = useCouponTerminalTips;
    }

    public String getUseCouponTerminal() {
        return useCouponTerminal;
    }

    public void setUseCouponTerminal(String useCouponTerminal) {
        this.useCouponTerminal = useCouponTerminal;
    }

    public String getCouponMemo() {
        return couponMemo;
    }

    public void setCouponMemo(String couponMemo) {
        this.couponMemo = couponMemo;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getShareForLimitUser() {
        return shareForLimitUser;
    }

    public void setShareForLimitUser(String shareForLimitUser) {
        this.shareForLimitUser = shareForLimitUser;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public List<String> getLogoUrlList() {
        return logoUrlList;
    }

    public void setLogoUrlList(List<String> logoUrlList) {
        this.logoUrlList = logoUrlList;
    }

    /**
     * Possibly null when no history was set; check before iterating.
     */
    public List<CouponDetailHistoryBean> getCouponDetailHistory() {
        return couponDetailHistory;
    }

    public void setCouponDetailHistory(List<CouponDetailHistoryBean> couponDetailHistory) {
        this.couponDetailHistory = couponDetailHistory;
    }


    /**
     * Static, so a history entry can exist and be serialized without an outer detail object; its
     * three Strings have no defaults and read null until set.
     */
    public static class CouponDetailHistoryBean implements Serializable {

        private String couponDetailStatus;
        private String nickName;
        private String time;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCouponDetailStatus() {
            return couponDetailStatus;
        }

        public void setCouponDetailStatus(String couponDetailStatus) {
            this.couponDetailStatus = couponDetailStatus;
        }

        public String getTime() {
            return time;
        }

        /**
         * Assigns with no validation; like the other setters in this file, it accepts null.
         */
        public void setTime(String time) {
            this.time = time;
        }
    }
}
