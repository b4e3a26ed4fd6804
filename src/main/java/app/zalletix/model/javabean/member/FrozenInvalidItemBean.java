/*
 * Holds one page of expired subsidy entries with the overall count and the frozen amount. Each
 * DataBean row adds failTime and failDesc to the fields of a pending row, so an expired row can
 * show when and why it lapsed. This is a separate type from the pending page, so a field added to
 * one does not reach the other.
 */
package app.zalletix.model.javabean.member;

import java.util.List;

/**
 * One page of expired subsidy entries, how many there are in all, and the frozen amount with its
 * description.
 */
public class FrozenInvalidItemBean {
    private List<DataBean> data;
    /**
     * An int, so it is 0 when absent; it counts all pages, not just this one.
     */
    private int total;
    private String frozenAmount;
    private String frozenAmountDesc;

    /**
     * Null when the reply has no list.
     */
    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public String getFrozenAmount() {
        return frozenAmount;
    }

    public String getFrozenAmountDesc() {
        return frozenAmountDesc;
    }

    public static class DataBean {
        private String recordId;
        private String title;
        private String createTime;
        /**
         * Text as sent; it is null when the server sends no time.
         */
        private String failTime;
        private String failDesc;
        private String amount;

        public String getRecordId() {
            return recordId;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFailTime() {
            return failTime;
        }

        public String getFailDesc() {
            return failDesc;
        }

        public String getAmount() {
            return amount;
        }
    }
}
