/*
 * Holds four login and SMS setting values as Strings, each reachable both as a public field and
 * through a getter and setter.
 */
package app.zalletix.model.javabean;

public class PhoneAreaCodeTypeBean {

    public String wechatLogin;
    public String oauthLogin;
    public String isEnableOverseasSMS;
    public String accountLogin;

    public String getWechatLogin() {
        return wechatLogin;
    }

    public void setWechatLogin(String wechatLogin) {
        this.wechatLogin = wechatLogin;
    }

    public String getOauthLogin() {
        return oauthLogin;
    }

    public void setOauthLogin(String oauthLogin) {
        this.oauthLogin = oauthLogin;
    }

    public String getIsEnableOverseasSMS() {
        return isEnableOverseasSMS;
    }

    public void setIsEnableOverseasSMS(String isEnableOverseasSMS) {
        this.isEnableOverseasSMS = isEnableOverseasSMS;
    }

    public String getAccountLogin() {
        return accountLogin;
    }

    public void setAccountLogin(String accountLogin) {
        this.accountLogin = accountLogin;
    }
}
