package app.zalletix.model.javabean.member;

import java.util.List;

/**
 * 分享奖金提现记录：一页记录和记录总数
 */
public class ShareWithDrawRecord {
    private String total;
    private List<applyList> recordList;

    public String getTotal() {
        return total;
    }

    public List<applyList> getRecordList() {
        return recordList;
    }

    /**
     * One withdrawal, as in the gift money withdrawals.
     */
    public static class applyList extends WithDrawRecord.applyList {
    }
}
