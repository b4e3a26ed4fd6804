/*
 * Holds one response of exchangeable coupons as plain data: two counts, a point balance, two tip
 * texts, a list of phone strings and a list of AvailableExchageListBean entries. Nothing here
 * computes or checks anything. Each getter returns its field as last set, and each setter stores
 * its argument as given, null included. Both this class and the nested entry type implement
 * Serializable. A whole instance, lists included, can therefore go through Java serialization, as
 * long as the list objects put into it are serializable themselves.
 */
package app.zalletix.model.javabean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 猎扁-可兑换优惠券列表
 */
@Keep
public class LieBianTicket implements Serializable {


    /**
     * 总数
     */
    private int total;
    /**
     * 任务数
     */
    private int taskCount;
    /**
     * Plain int, so it reads 0 both when the value is zero and when it was never set; callers
     * cannot tell those two cases apart from this object alone, and the same holds for total and
     * taskCount above.
     */
    private int availablePoint;
    /**
     * Both tip texts are stored verbatim; a null stays null, and nothing in this class substitutes
     * a default or trims the text.
     */
    private String integralExchangeTips;
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the shape of the
     * class; adding, removing or retyping members changes it, and bytes written before such a
     * change no longer read back into this class.
     */
    private String integralRegulationsTips;
    /**
     * The getter and setter share this exact list reference with the caller and make no copy, so
     * adding to the list returned by getAlreadyGetPhones changes this object; the field stays null
     * until set.
     */
    private List<String> alreadyGetPhones;
    /**
     * For Java serialization of the whole object, both the list implementation passed in and every
     * element must be serializable; the element type already is.
     */
    private List<AvailableExchageListBean> availableExchageList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }

    public String getIntegralExchangeTips() {
        return integralExchangeTips;
    }

    public void setIntegralExchangeTips(String integralExchangeTips) {
        this.integralExchangeTips = integralExchangeTips;
    }

    public String getIntegralRegulationsTips() {
        return integralRegulationsTips;
    }

    public void setIntegralRegulationsTips(String integralRegulationsTips) {
        this.integralRegulationsTips = integralRegulationsTips;
    }

    public List<String> getAlreadyGetPhones() {
        return alreadyGetPhones;
    }

    public void setAlreadyGetPhones(List<String> alreadyGetPhones) {
        this.alreadyGetPhones = alreadyGetPhones;
    }

    /**
     * Returns the live list, possibly null; an empty list reports size 0 while an unset one is
     * null, so check for null before iterating.
     */
    public List<AvailableExchageListBean> getAvailableExchageList() {
        return availableExchageList;
    }

    public void setAvailableExchageList(List<AvailableExchageListBean> availableExchageList) {
        this.availableExchageList = availableExchageList;
    }


    /**
     * Declared static, so an entry holds no reference to an outer LieBianTicket and can be created
     * and serialized on its own.
     */
    public static class AvailableExchageListBean implements Serializable {

        /**
         * recordId and couponId are ints here, while LieBianTicketJob's coupon entry has fields of
         * the same names as Strings; matching one against the other needs a conversion, e.g.
         * String.valueOf(12).equals("12") is true.
         */
        private int recordId;
        private int couponId;
        private String picUrl;
        private String title;
        /**
         * The counts and amounts from here to couponMaxNum are Strings kept as received;
         * arithmetic needs the caller to parse them and handle null or non-numeric text, e.g.
         * Integer.parseInt("5") gives 5, while Integer.parseInt(null) throws
         * NumberFormatException.
         */
        private String surplusNum;
        private String exchagePointNum;
        private String exchangePayAmount;
        private String price;
        private String exchageType;
        private String itemType;
        private String useCouponTerminal;
        private String exchageMethod;
        private String couponName;
        private String couponUpdateNumTime;
        private String issueCondition;
        private String couponMaxNum;
        private String giftCertificateRemind;
        /**
         * Time values are Strings as well; this class fixes no format for them, so comparing or
         * parsing them depends entirely on the caller.
         */
        private String serverTime;
        private String pageViewTime;
        private String created;
        /**
         * These four limits are ints that default to 0 when unset, unlike couponMaxNum and
         * addCouponMaxNum, which are held as Strings.
         */
        private int couponSuperVipMaxNum;
        private int couponSuperVipMaxTimes;
        private int couponVipMaxNum;
        private int couponVipMaxTimes;
        private String couponVipType;
        private String couponItemId;
        private String saleCouponMeetMoney;
        private String saleCouponMoney;
        /**
         * String here, but int in LieBianTicketJob's coupon entry; moving the value between the
         * two needs a parse, and a null or blank string cannot go into the int field unchanged.
         */
        private String addCouponMaxNum;
        private String shareForLimitUser;
        private String useCouponTerminalTips;


        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the text as stored, so "0" and a null from an unset field are different results
         * that the caller must handle separately.
         */
        public String getSurplusNum() {
            return surplusNum;
        }

        public void setSurplusNum(String surplusNum) {
            this.surplusNum = surplusNum;
        }

        public String getExchagePointNum() {
            return exchagePointNum;
        }

        public void setExchagePointNum(String exchagePointNum) {
            this.exchagePointNum = exchagePointNum;
        }

        public String getExchangePayAmount() {
            return exchangePayAmount;
        }

        public void setExchangePayAmount(String exchangePayAmount) {
            this.exchangePayAmount = exchangePayAmount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getExchageType() {
            return exchageType;
        }

        public void setExchageType(String exchageType) {
            this.exchageType = exchageType;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getUseCouponTerminal() {
            return useCouponTerminal;
        }

        public void setUseCouponTerminal(String useCouponTerminal) {
            this.useCouponTerminal = useCouponTerminal;
        }

        public String getExchageMethod() {
            return exchageMethod;
        }

        public void setExchageMethod(String exchageMethod) {
            this.exchageMethod = exchageMethod;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponUpdateNumTime() {
            return couponUpdateNumTime;
        }

        public void setCouponUpdateNumTime(String couponUpdateNumTime) {
            this.couponUpdateNumTime = couponUpdateNumTime;
        }

        public String getIssueCondition() {
            return issueCondition;
        }

        public void setIssueCondition(String issueCondition) {
            this.issueCondition = issueCondition;
        }

        public String getCouponMaxNum() {
            return couponMaxNum;
        }

        public void setCouponMaxNum(String couponMaxNum) {
            this.couponMaxNum = couponMaxNum;
        }

        public String getGiftCertificateRemind() {
            return giftCertificateRemind;
        }

        public void setGiftCertificateRemind(String giftCertificateRemind) {
            this.giftCertificateRemind = giftCertificateRemind;
        }

        public String getServerTime() {
            return serverTime;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public String getPageViewTime() {
            return pageViewTime;
        }

        public void setPageViewTime(String pageViewTime) {
            this.pageViewTime = pageViewTime;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public int getCouponSuperVipMaxNum() {
            return couponSuperVipMaxNum;
        }

        public void setCouponSuperVipMaxNum(int couponSuperVipMaxNum) {
            this.couponSuperVipMaxNum = couponSuperVipMaxNum;
        }

        public int getCouponSuperVipMaxTimes() {
            return couponSuperVipMaxTimes;
        }

        public void setCouponSuperVipMaxTimes(int couponSuperVipMaxTimes) {
            this.couponSuperVipMaxTimes = couponSuperVipMaxTimes;
        }

        public int getCouponVipMaxNum() {
            return couponVipMaxNum;
        }

        public void setCouponVipMaxNum(int couponVipMaxNum) {
            this.couponVipMaxNum = couponVipMaxNum;
        }

        public int getCouponVipMaxTimes() {
            return couponVipMaxTimes;
        }

        public void setCouponVipMaxTimes(int couponVipMaxTimes) {
            this.couponVipMaxTimes = couponVipMaxTimes;
        }

        public String getCouponVipType() {
            return couponVipType;
        }

        public void setCouponVipType(String couponVipType) {
            this.couponVipType = couponVipType;
        }

        public String getCouponItemId() {
            return couponItemId;
        }

        public void setCouponItemId(String couponItemId) {
            this.couponItemId = couponItemId;
        }

        public String getSaleCouponMeetMoney() {
            return saleCouponMeetMoney;
        }

        public void setSaleCouponMeetMoney(String saleCouponMeetMoney) {
            this.saleCouponMeetMoney = saleCouponMeetMoney;
        }

        public String getSaleCouponMoney() {
            return saleCouponMoney;
        }

        public void setSaleCouponMoney(String saleCouponMoney) {
            this.saleCouponMoney = saleCouponMoney;
        }

        public String getAddCouponMaxNum() {
            return addCouponMaxNum;
        }

        public void setAddCouponMaxNum(String addCouponMaxNum) {
            this.addCouponMaxNum = addCouponMaxNum;
        }

        public String getShareForLimitUser() {
            return shareForLimitUser;
        }

        public void setShareForLimitUser(String shareForLimitUser) {
            this.shareForLimitUser = shareForLimitUser;
        }

        public String getUseCouponTerminalTips() {
            return useCouponTerminalTips;
        }

        /**
         * Last accessor pair of the entry; like every setter in this nested class, it performs no
         * check and overwrites the previous value.
         */
        public void setUseCouponTerminalTips(String useCouponTerminalTips) {
            this.useCouponTerminalTips = useCouponTerminalTips;
        }
    }

}
