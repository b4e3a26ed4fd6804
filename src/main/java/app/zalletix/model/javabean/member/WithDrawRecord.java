package app.zalletix.model.javabean.member;

import java.util.List;

/**
 * 红包提现记录：一页记录和记录总数
 */
public class WithDrawRecord {
    private String total;
    private List<applyList> applyList;

    public String getTotal() {
        return total;
    }

    public List<applyList> getApplyList() {
        return applyList;
    }

    /**
     * One withdrawal: its status (0 applied, 1 paid, else failed) and its text, the amount, when
     * it was applied for and paid, and why it failed.
     */
    public static class applyList {
        private String status;
        private String statusStr;
        private String amount;
        private String created;
        private String operatorTime;
        private String invalidReason;

        public String getStatus() {
            return status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreated() {
            return created;
        }

        public String getOperatorTime() {
            return operatorTime;
        }

        public String getInvalidReason() {
            return invalidReason;
        }
    }
}
