/*
 * Holds one page of share bonus records. total is a long, unlike the int or String totals of the
 * other page classes, so it reads 0 when absent rather than null. Each FinanceListBean row is
 * read-only text.
 */
package app.zalletix.model.javabean.member;

import java.util.List;

/**
 * 分享奖金明细：一页奖金记录和记录总数
 */
public class ShareIncomeGiftItemBean {
    private long total;
    /**
     * Null when the page has no rows, so check before iterating.
     */
    private List<FinanceListBean> rows;

    public long getTotal() {
        return total;
    }

    public List<FinanceListBean> getRows() {
        return rows;
    }

    /**
     * One bonus: what was bought, when, when it settled or expired, the amount and why it failed.
     */
    public static class FinanceListBean {
        private String buyExplain;
        private String created;
        private String settlementTime;
        /**
         * Text, so it must be parsed before summing bonuses.
         */
        private String amount;
        private String failDesc;

        public String getBuyExplain() {
            return buyExplain;
        }

        public String getCreated() {
            return created;
        }

        public String getSettlementTime() {
            return settlementTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getFailDesc() {
            return failDesc;
        }
    }
}
