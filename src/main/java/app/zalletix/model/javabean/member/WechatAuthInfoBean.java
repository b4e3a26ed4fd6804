/*
 * Holds the WeChat binding link and the title, summary and picture used to share it. All four are
 * read-only text and are null when the reply omits them.
 */
package app.zalletix.model.javabean.member;

/**
 * 微信授权：绑定微信的授权链接，以及分享它的标题、摘要和图片
 */
public class WechatAuthInfoBean {
    private String wechartAuthUrl;
    private String shareTitle;
    private String shareSummary;
    private String shareImage;

    public String getWechartAuthUrl() {
        return wechartAuthUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public String getShareImage() {
        return shareImage;
    }
}
