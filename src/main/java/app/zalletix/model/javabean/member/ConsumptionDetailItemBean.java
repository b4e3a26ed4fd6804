/*
 * Groups the row type of the account consumption records; the outer class itself holds no data.
 * Each AccountConsumptionBean row is read-only text.
 */
package app.zalletix.model.javabean.member;

/**
 * Account consumption records; each row is an AccountConsumptionBean.
 */
public class ConsumptionDetailItemBean {

    public static class AccountConsumptionBean {
        private String tradeNo;
        private String title;
        private String time;
        /**
         * The amount is text as sent, so it must be parsed before any sum, and it is null if the
         * field is missing.
         */
        private String money;
        private String type;
        private String orderId;

        public String getTradeNo() {
            return tradeNo;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
