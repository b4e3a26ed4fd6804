/*
 * Holds a page of income records: three commission amounts, an enable flag, a binding flag, a
 * record total and a tip text. It also holds a list of FinanceListBean entries, each with its own
 * trade number, amount, status, times and invalid reason. Both the outer class and the nested
 * class implement Serializable, so the whole object graph can be serialized when the list and its
 * elements allow it. Every accessor passes the stored value through unchanged.
 */
package app.zalletix.model.javabean.member;

import java.io.Serializable;
import java.util.List;

/**
 * 助力礼（收益记录）
 */

public class IncomeGiftItemBean implements Serializable {

    /**
     * The three commission amounts are strings, and no arithmetic ties them together here; each is
     * set and returned on its own.
     */
    private String enableWithdrawCommission;
    private String totalWithdrawCommission;
    private String frozenWithdrawCommission;

    /**
     * isEnable and isBindWeiChat are strings, not booleans, and their values are not checked.
     */
    private String isEnable;
    private String isBindWeiChat;
    /**
     * total is a primitive long that defaults to 0 and is not derived from financeList. It can
     * differ from the list's size; for example, it may read 40 while the list holds 10 entries.
     */
    private long total;
    private String firstBandTip;

    private List<FinanceListBean> financeList;

    public String getEnableWithdrawCommission() {
        return enableWithdrawCommission;
    }

    public void setEnableWithdrawCommission(String enableWithdrawCommission) {
        this.enableWithdrawCommission = enableWithdrawCommission;
    }

    public String getTotalWithdrawCommission() {
        return totalWithdrawCommission;
    }

    public void setTotalWithdrawCommission(String totalWithdrawCommission) {
        this.totalWithdrawCommission = totalWithdrawCommission;
    }

    public String getFrozenWithdrawCommission() {
        return frozenWithdrawCommission;
    }

    public void setFrozenWithdrawCommission(String frozenWithdrawCommission) {
        this.frozenWithdrawCommission = frozenWithdrawCommission;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getIsBindWeiChat() {
        return isBindWeiChat;
    }

    public void setIsBindWeiChat(String isBindWeiChat) {
        this.isBindWeiChat = isBindWeiChat;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getFirstBandTip() {
        return firstBandTip;
    }

    public void setFirstBandTip(String firstBandTip) {
        this.firstBandTip = firstBandTip;
    }

    public List<FinanceListBean> getFinanceList() {
        return financeList;
    }

    public void setFinanceList(List<FinanceListBean> financeList) {
        this.financeList = financeList;
    }

    /**
     * Declared static, so an entry holds no reference to an IncomeGiftItemBean and can be
     * serialized or kept on its own.
     */
    public static class FinanceListBean implements Serializable {
        private String tradeNo;
        private String title;
        private String subTitle;
        private String amount;
        private String status;
        /**
         * settlementTime and createTime are kept as strings; nothing here parses them as dates or
         * compares them.
         */
        private String settlementTime;
        private String pintuanId;
        /**
         * recordId is a primitive long and reads 0 if never set, while every other field of the
         * entry reads null.
         */
        private long recordId;
        private String invalidReason;

        private String createTime;

        public String getInvalidReason() {
            return invalidReason;
        }

        public void setInvalidReason(String invalidReason) {
            this.invalidReason = invalidReason;
        }

        public long getRecordId() {
            return recordId;
        }

        public void setRecordId(long recordId) {
            this.recordId = recordId;
        }

        public String getPintuanId() {
            return pintuanId;
        }

        public void setPintuanId(String pintuanId) {
            this.pintuanId = pintuanId;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSettlementTime() {
            return settlementTime;
        }

        public void setSettlementTime(String settlementTime) {
            this.settlementTime = settlementTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }
}
