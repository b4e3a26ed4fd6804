/*
 * Holds a user's withdrawal data: commission amounts and withdrawal limits as doubles, flags and
 * profile details as strings, and tip texts. Each field has a plain getter and setter with no
 * checks. The class is annotated @Keep so that code shrinking leaves it in place.
 */
package app.zalletix.model.javabean.member;

import android.support.annotation.Keep;

@Keep
public class WithDrawCustomerInfo {

    /**
     * Amounts are primitive doubles and default to 0.0 when never set; this class computes no
     * relation among the available, frozen and total commissions.
     */
    private double enableWithdrawCommission;
    private double frozenWithdrawCommission;
    private double totalWithdrawCommission;
    private String businessWithdrawCommissionTips;
    /**
     * minWithdrawAmount and maxWithdrawAmount are stored as given; nothing here checks that min is
     * at most max or that an amount falls between them.
     */
    private double minWithdrawAmount;
    private double maxWithdrawAmount;
    /**
     * isEnable and isBindWeiChat are strings rather than booleans, and their values are returned
     * unchecked.
     */
    private String isEnable;
    private String mobile;
    private String userRealName;
    private String easyAgentId;
    private String nickName;
    private String userLogoUrl;
    private String isBindWeiChat;
    private String withdrawTips;//提现说明

    public String getEasyAgentId() {
        return easyAgentId;
    }

    public void setEasyAgentId(String easyAgentId) {
        this.easyAgentId = easyAgentId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getEnableWithdrawCommission() {
        return enableWithdrawCommission;
    }

    public void setEnableWithdrawCommission(double enableWithdrawCommission) {
        this.enableWithdrawCommission = enableWithdrawCommission;
    }

    public double getTotalWithdrawCommission() {
        return totalWithdrawCommission;
    }

    public void setTotalWithdrawCommission(double totalWithdrawCommission) {
        this.totalWithdrawCommission = totalWithdrawCommission;
    }

    public double getFrozenWithdrawCommission() {
        return frozenWithdrawCommission;
    }

    public void setFrozenWithdrawCommission(double frozenWithdrawCommission) {
        this.frozenWithdrawCommission = frozenWithdrawCommission;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getBusinessWithdrawCommissionTips() {
        return businessWithdrawCommissionTips;
    }

    /**
     * The parameter is named without Tips, but it is stored into businessWithdrawCommissionTips,
     * the field the matching getter returns.
     */
    public void setBusinessWithdrawCommissionTips(String businessWithdrawCommission) {
        this.businessWithdrawCommissionTips = businessWithdrawCommission;
    }

    public double getMaxWithdrawAmount() {
        return maxWithdrawAmount;
    }

    public void setMaxWithdrawAmount(double maxWithdrawAmount) {
        this.maxWithdrawAmount = maxWithdrawAmount;
    }

    public double getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public void setMinWithdrawAmount(double minWithdrawAmount) {
        this.minWithdrawAmount = minWithdrawAmount;
    }

    public String getIsBindWeiChat() {
        return isBindWeiChat;
    }

    public void setIsBindWeiChat(String isBindWeiChat) {
        this.isBindWeiChat = isBindWeiChat;
    }

    public String getUserLogoUrl() {
        return userLogoUrl;
    }

    public void setUserLogoUrl(String userLogoUrl) {
        this.userLogoUrl = userLogoUrl;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getWithdrawTips() {
        return withdrawTips;
    }

    public void setWithdrawTips(String withdrawTips) {
        this.withdrawTips = withdrawTips;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
