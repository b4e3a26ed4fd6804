/*
 * Holds one gift record in detail: its heading texts, amount, trade number, times, status and the
 * group orders it came from. settlementTime and invalidReason hold the settled and failed
 * outcomes. Each group order is a GroupTradeDtoListBean, and PinTuanFailListBean is a further row
 * type for members whose group buy failed. All values are text, and nothing in the class alters
 * them after the object is built.
 */
package app.zalletix.model.javabean.member;

import java.util.List;

/**
 * 红包详情：状态（1 已结算，0 待结算，其他为失效）、金额、拼团订单编号、时间和拼团订单
 */
public class GiftDetailBean {
    private String topTitle;
    private String topSubTitle;
    private String title;
    private String amount;
    private String tradeNo;
    private String createTime;
    /**
     * Compared as text: "1" is settled and "0" is pending, and anything else, null included, falls
     * to the invalid case, so a reply missing the status reads as invalid.
     */
    private String status;
    private String settlementTime;
    private String invalidReason;
    private String abnormalTips;
    /**
     * Null when the reply has no orders, so a caller checks before listing them.
     */
    private List<GroupTradeDtoListBean> groupTradeDtoList;

    public String getTopTitle() {
        return topTitle;
    }

    public String getTopSubTitle() {
        return topSubTitle;
    }

    public String getTitle() {
        return title;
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

    public String getStatus() {
        return status;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public String getAbnormalTips() {
        return abnormalTips;
    }

    public List<GroupTradeDtoListBean> getGroupTradeDtoList() {
        return groupTradeDtoList;
    }

    /**
     * One order of the group: the buyer's picture and name, its trade status (0 to 5), whether it
     * is abnormal ("1") and why, and when it was signed for.
     */
    public static class GroupTradeDtoListBean {
        private String url;
        private String agentName;
        /**
         * Text holding 0 to 5, so compare it as a string or parse it with care, since a missing
         * value is null, not 0.
         */
        private String tradeStatus;
        /**
         * Abnormal only when exactly "1"; null or any other text reads as normal.
         */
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

    /**
     * One member whose group buy failed: picture, mobile and reason.
     */
    public static class PinTuanFailListBean {
        /**
         * The picture link, mobile and reason are plain text, with no check on their format.
         */
        private String userlogoUrl;
        private String mobile;
        private String invalidReason;

        public String getUserlogoUrl() {
            return userlogoUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getInvalidReason() {
            return invalidReason;
        }
    }
}
