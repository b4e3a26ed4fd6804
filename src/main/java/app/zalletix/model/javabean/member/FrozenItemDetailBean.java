/*
 * Holds one subsidy record in detail along with the group orders behind it. The top fields
 * describe the record, and frozenStatus tells frozen from expired. groupTradeList lists each group
 * order as a GroupTradeDtoListBean with the buyer, the status and the sign time. Every value is
 * text, and nothing in the class changes after the object is built; the nested order type has the
 * same fields as the one in GiftDetailBean but is a separate type.
 */
package app.zalletix.model.javabean.member;

import java.util.List;

/**
 * One subsidy record: its status ("1" frozen, else expired), amount, trade number, dates, and the
 * group orders it came from.
 */
public class FrozenItemDetailBean {
    private String statusDesc;
    private String desc;
    private String source;
    private String amount;
    private String tradeNo;
    private String createTime;
    /**
     * Compared as text: "1" is frozen, and every other value, null included, counts as expired, so
     * a reply missing the status reads as expired.
     */
    private String frozenStatus;
    private String failTime;
    private String failDesc;
    private String abnormalTips;
    /**
     * Null when the record lists no orders, so check before iterating.
     */
    private List<GroupTradeDtoListBean> groupTradeList;

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getDesc() {
        return desc;
    }

    public String getSource() {
        return source;
    }

    public String getAmount() {
        return amount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFrozenStatus() {
        return frozenStatus;
    }

    public String getFailTime() {
        return failTime;
    }

    public String getFailDesc() {
        return failDesc;
    }

    public String getAbnormalTips() {
        return abnormalTips;
    }

    public List<GroupTradeDtoListBean> getGroupTradeList() {
        return groupTradeList;
    }

    public static class GroupTradeDtoListBean {
        private String url;
        private String agentName;
        private String tradeStatus;
        private String isNormal;
        private String abnormalReason;
        private String singTime;

        public String getUrl() {
            return url;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getTradeStatus() {
            return tradeStatus;
        }

        public String getIsNormal() {
            return isNormal;
        }

        public String getAbnormalReason() {
            return abnormalReason;
        }

        public String getSingTime() {
            return singTime;
        }
    }

    public static class RefundListBean {
        private String avatar;
        private String phone;
        private String desc;

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getDesc() {
            return desc;
        }
    }
}
