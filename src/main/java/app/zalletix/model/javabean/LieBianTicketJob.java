/*
 * Holds a count and a list of AvailableCouponListBean entries, each carrying one coupon's texts,
 * amounts, times, flags and identifiers. Data only goes in through setters and comes out through
 * getters, with no logic, validation or copying in between. Apart from total and addCouponMaxNum,
 * every field is a String, so numbers, flags and times arrive as text. Any arithmetic, comparison
 * or parsing happens in the caller. Both classes implement Serializable.
 */
package app.zalletix.model.javabean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 猎扁-可兑换优惠券列表
 */
@Keep
public class LieBianTicketJob implements Serializable {

    /**
     * total is kept apart from the list and nothing keeps it equal to availableCouponList.size();
     * a total of 20 with a list of 10 entries is a state this class allows.
     */
    private int total;
    /**
     * Null until set; an empty list and no list at all differ here, so check for null before
     * iterating.
     */
    private List<AvailableCouponListBean> availableCouponList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are visible to every
     * holder of this object.
     */
    public List<AvailableCouponListBean> getAvailableCouponList() {
        return availableCouponList;
    }

    public void setAvailableCouponList(List<AvailableCouponListBean> availableCouponList) {
        this.availableCouponList = availableCouponList;
    }

    /**
     * Static nested type, so an entry can be built and serialized without an outer object.
     */
    public static class AvailableCouponListBean implements Serializable {

        /**
         * The money fields are text; to add or compare amounts, the caller must parse them, e.g.
         * new BigDecimal("10.50") keeps the two decimals exactly, where parsing to double may not.
         */
        private String couponValue;
        private String saleCouponMoney;
        /**
         * recordId and couponId are Strings here but ints in LieBianTicket's exchange entries, so
         * joining the two needs a conversion such as Integer.parseInt(recordId), which throws
         * NumberFormatException on null or non-numeric text.
         */
        private String recordId;
        private String couponCode;
        /**
         * startTime, endTime and exchangeTime are stored exactly as given; no format or order
         * between them is enforced.
         */
        private String startTime;
        private String endTime;
        private String storeLimitTips;
        private String useRangeTips;
        private String applicableCategory;
        /**
         * status, isGuiderSend and isRecive are text flags; compare them constant first so that a
         * null field yields false instead of a NullPointerException.
         */
        private String status;
        private String backPic;
        private String qrCodeUrl;
        private String couponType;
        private String exchangeTime;
        private String title;
        private String shareAddValue;
        /**
         * The increment fields are independent Strings and nothing ties alreadyIncrementCoupon to
         * totalIncrementCoupon; a remaining count has to be computed by the caller after parsing
         * both, e.g. total "5" and already "2" give 3.
         */
        private String totalIncrementCoupon;
        private String alreadyIncrementCoupon;
        private String totalIncrementValue;
        private String couponFrom;
        private String isGuiderSend;
        private String useCouponTerminal;
        private String useCouponTerminalTips;
        private String subTitle;
        private String useEffectiveDay;
        private String recieveCouponTitle;
        private String saleCouponMeetMoney;
        /**
         * The only int among the entry's fields; it reads 0 when unset, which cannot be told apart
         * from an actual zero.
         */
        private int addCouponMaxNum;
        private String addCouponMoney;
        private String isRecive;
        private String couponTitle;
        private String fromDetailId;
        private String useRangeAlias;
        private String couponName;
        private String couponId;
        private String shareForLimitUser;
        /**
         * integralNum is text as well, so parse it before doing any arithmetic on points.
         */
        private String integralNum;

        public String getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
        }

        public String getSaleCouponMoney() {
            return saleCouponMoney;
        }

        public void setSaleCouponMoney(String saleCouponMoney) {
            this.saleCouponMoney = saleCouponMoney;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStoreLimitTips() {
            return storeLimitTips;
        }

        public void setStoreLimitTips(String storeLimitTips) {
            this.storeLimitTips = storeLimitTips;
        }

        public String getUseRangeTips() {
            return useRangeTips;
        }

        public void setUseRangeTips(String useRangeTips) {
            this.useRangeTips = useRangeTips;
        }

        public String getApplicableCategory() {
            return applicableCategory;
        }

        public void setApplicableCategory(String applicableCategory) {
            this.applicableCategory = applicableCategory;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBackPic() {
            return backPic;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShareAddValue() {
            return shareAddValue;
        }

        public void setShareAddValue(String shareAddValue) {
            this.shareAddValue = shareAddValue;
        }

        public String getTotalIncrementCoupon() {
            return totalIncrementCoupon;
        }

        public void setTotalIncrementCoupon(String totalIncrementCoupon) {
            this.totalIncrementCoupon = totalIncrementCoupon;
        }

        public String getAlreadyIncrementCoupon() {
            return alreadyIncrementCoupon;
        }

        public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
            this.alreadyIncrementCoupon = alreadyIncrementCoupon;
        }

        public String getTotalIncrementValue() {
            return totalIncrementValue;
        }

        public void setTotalIncrementValue(String totalIncrementValue) {
            this.totalIncrementValue = totalIncrementValue;
        }

        public String getCouponFrom() {
            return couponFrom;
        }

        public void setCouponFrom(String couponFrom) {
            this.couponFrom = couponFrom;
        }

        public String getIsGuiderSend() {
            return isGuiderSend;
        }

        public void setIsGuiderSend(String isGuiderSend) {
            this.isGuiderSend = isGuiderSend;
        }

        public String getUseCouponTerminal() {
            return useCouponTerminal;
        }

        public void setUseCouponTerminal(String useCouponTerminal) {
            this.useCouponTerminal = useCouponTerminal;
        }

        public String getUseCouponTerminalTips() {
            return useCouponTerminalTips;
        }

        public void setUseCouponTerminalTips(String useCouponTerminalTips) {
            this.useCouponTerminalTips = useCouponTerminalTips;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getUseEffectiveDay() {
            return useEffectiveDay;
        }

        public void setUseEffectiveDay(String useEffectiveDay) {
            this.useEffectiveDay = useEffectiveDay;
        }

        public String getRecieveCouponTitle() {
            return recieveCouponTitle;
        }

        public void setRecieveCouponTitle(String recieveCouponTitle) {
            this.recieveCouponTitle = recieveCouponTitle;
        }

        public String getSaleCouponMeetMoney() {
            return saleCouponMeetMoney;
        }

        public void setSaleCouponMeetMoney(String saleCouponMeetMoney) {
            this.saleCouponMeetMoney = saleCouponMeetMoney;
        }

        public String getAddCouponMoney() {
            return addCouponMoney;
        }

        public void setAddCouponMoney(String addCouponMoney) {
            this.addCouponMoney = addCouponMoney;
        }

        public int getAddCouponMaxNum() {
            return addCouponMaxNum;
        }

        /**
         * Takes an int, unlike the String addCouponMaxNum in LieBianTicket's entry, so a value
         * copied across must be parsed first.
         */
        public void setAddCouponMaxNum(int addCouponMaxNum) {
            this.addCouponMaxNum = addCouponMaxNum;
        }

        public String getIsRecive() {
            return isRecive;
        }

        public void setIsRecive(String isRecive) {
            this.isRecive = isRecive;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }

        public String getFromDetailId() {
            return fromDetailId;
        }

        public void setFromDetailId(String fromDetailId) {
            this.fromDetailId = fromDetailId;
        }

        public String getUseRangeAlias() {
            return useRangeAlias;
        }

        public void setUseRangeAlias(String useRangeAlias) {
            this.useRangeAlias = useRangeAlias;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getShareForLimitUser() {
            return shareForLimitUser;
        }

        public void setShareForLimitUser(String shareForLimitUser) {
            this.shareForLimitUser = shareForLimitUser;
        }

        public String getIntegralNum() {
            return integralNum;
        }

        /**
         * Last setter of the entry; like the rest, it stores the argument unchanged, null
         * included.
         */
        public void setIntegralNum(String integralNum) {
            this.integralNum = integralNum;
        }
    }
}
