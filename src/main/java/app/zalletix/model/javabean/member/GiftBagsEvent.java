/*
 * Carries the header of the gift money page from each list page that loads it. Unlike the reply
 * beans, it has setters, so the sender fills a new instance field by field before posting it.
 */
package app.zalletix.model.javabean.member;

/**
 * 红包页头部信息：是否可提现、可提现金额和首次绑定提示，由每个红包列表页发出
 */
public class GiftBagsEvent {
    /**
     * Holds text, not a boolean, so a reader compares it as a string and gets null if the sender
     * never set it.
     */
    private String isEnable;
    private String enableWithdrawCommission;
    private String firstBandTip;

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getEnableWithdrawCommission() {
        return enableWithdrawCommission;
    }

    public void setEnableWithdrawCommission(String enableWithdrawCommission) {
        this.enableWithdrawCommission = enableWithdrawCommission;
    }

    public String getFirstBandTip() {
        return firstBandTip;
    }

    public void setFirstBandTip(String firstBandTip) {
        this.firstBandTip = firstBandTip;
    }
}
