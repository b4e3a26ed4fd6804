/*
 * Holds the data of a points exchange page: flags, rate and tip strings, image URLs, point counts
 * and a list of IntegralExchangeBean entries. Most accessors pass the stored value straight
 * through. A few getters convert a stored string to int through NumberUtil on each call, so their
 * getter and setter types differ and no getter returns the raw string. availablePoint can be set
 * through either of two setters and is read back only as an int. The class is Serializable, so its
 * fields, including the exchange list, are written together when an instance is serialized.
 */
package app.zalletix.model.javabean.integral;

import com.u1city.androidframe.common.util.NumberUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes availableExchageList, so that list and each element in it
 * must be serializable at that moment or ObjectOutputStream throws NotSerializableException.
 */
public class IntegralExchangePageBean implements Serializable {

    /**
     * drawStatus is a primitive boolean, so it reads false when never set, while the string fields
     * read null.
     */
    private boolean drawStatus;
    private String integralExpireTips;
    /**
     * The three exchange rates and the wait time are stored as raw strings; no parsing or ordering
     * among them happens here.
     */
    private String exchangeFirstRate;
    private String exchangeSecondRate;
    private String exchangeThreeRate;
    private String exchangeWaitTime;
    private String drawPicUrl;
    private String lieBianQuanPicUrl;
    private String lieBianQuanSwatch;
    private String expireIntegral;
    private String availablePoint;
    /**
     * expandPoint and total are primitive ints and default to 0. availablePoint and totalPoint are
     * strings; availablePoint reaches callers as an int, totalPoint as the raw string.
     */
    private int expandPoint;
    private List<IntegralExchangeBean> availableExchageList;
    private String bannerUrl;
    private String isOpenSign;
    private String isOpenEvaluateItem;
    private String isDownLoadPointNum;
    private String isMaxDownLoad;
    private int total;

    private String totalPoint;

    private String exchangeTips;

    /**
     * signPointNum, evaluatePointNum and downLoadPointNum hold point amounts as strings and are
     * returned unconverted, unlike most of the is-prefixed flags beside them.
     */
    private String signPointNum;
    private String evaluatePointNum;
    private String downLoadPointNum;
    private String isSigned;

    public String getDrawPicUrl() {
        return drawPicUrl;
    }

    public void setDrawPicUrl(String drawPicUrl) {
        this.drawPicUrl = drawPicUrl;
    }

    public String getLieBianQuanPicUrl() {
        return lieBianQuanPicUrl;
    }

    public void setLieBianQuanPicUrl(String lieBianQuanPicUrl) {
        this.lieBianQuanPicUrl = lieBianQuanPicUrl;
    }

    public String getLieBianQuanSwatch() {
        return lieBianQuanSwatch;
    }

    public void setLieBianQuanSwatch(String lieBianQuanSwatch) {
        this.lieBianQuanSwatch = lieBianQuanSwatch;
    }

    public String getExpireIntegral() {
        return expireIntegral;
    }

    public void setExpireIntegral(String expireIntegral) {
        this.expireIntegral = expireIntegral;
    }

    public boolean getDrawStatus() {
        return drawStatus;
    }

    public void setDrawStatus(boolean drawStatus) {
        this.drawStatus = drawStatus;
    }

    public String getIntegralExpireTips() {
        return integralExpireTips;
    }

    public void setIntegralExpireTips(String integralExpireTips) {
        this.integralExpireTips = integralExpireTips;
    }

    public String getExchangeFirstRate() {
        return exchangeFirstRate;
    }

    public void setExchangeFirstRate(String exchangeFirstRate) {
        this.exchangeFirstRate = exchangeFirstRate;
    }

    public String getExchangeSecondRate() {
        return exchangeSecondRate;
    }

    public void setExchangeSecondRate(String exchangeSecondRate) {
        this.exchangeSecondRate = exchangeSecondRate;
    }

    public String getExchangeThreeRate() {
        return exchangeThreeRate;
    }

    public void setExchangeThreeRate(String exchangeThreeRate) {
        this.exchangeThreeRate = exchangeThreeRate;
    }

    public String getExchangeWaitTime() {
        return exchangeWaitTime;
    }

    public void setExchangeWaitTime(String exchangeWaitTime) {
        this.exchangeWaitTime = exchangeWaitTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns an int although availablePoint is stored as a String; the result of
     * NumberUtil.toDouble is cast to int here, so getter and setter types differ.
     */
    public int getAvailablePoint() {
        return (int) NumberUtil.toDouble(availablePoint);
    }

    public void setAvailablePoin(String availablePoin) {
        // Stores the string without conversion; any parsing waits until getAvailablePoint is
        // called.
        this.availablePoint = availablePoin;
    }

    public int getExpandPoint() {
        return expandPoint;
    }

    public void setExpandPoint(int expandPoint) {
        this.expandPoint = expandPoint;
    }

    public List<IntegralExchangeBean> getAvailableExchageList() {
        return availableExchageList;
    }

    /**
     * Keeps the given list reference, so later edits to that list appear through
     * getAvailableExchageList.
     */
    public void setAvailableExchageList(List<IntegralExchangeBean> availableExchageList) {
        this.availableExchageList = availableExchageList;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Returns an int from the stored String via NumberUtil.toInt, while setIsOpenSign still takes
     * the String.
     * isOpenEvaluateItem, isDownLoadPointNum and isMaxDownLoad follow the same pattern.
     */
    public int getIsOpenSign() {
        // Converts on every call and caches nothing, so setting a new string changes the next
        // result.
        return NumberUtil.toInt(isOpenSign);
    }

    public void setIsOpenSign(String isOpenSign) {
        this.isOpenSign = isOpenSign;
    }

    public int getIsOpenEvaluateItem() {
        return NumberUtil.toInt(isOpenEvaluateItem);
    }

    public void setIsOpenEvaluateItem(String isOpenEvaluateItem) {
        this.isOpenEvaluateItem = isOpenEvaluateItem;
    }

    public int getIsDownLoadPointNum() {
        return NumberUtil.toInt(isDownLoadPointNum);
    }

    public void setIsDownLoadPointNum(String isDownLoadPointNum) {
        this.isDownLoadPointNum = isDownLoadPointNum;
    }

    public int getIsMaxDownLoad() {
        return NumberUtil.toInt(isMaxDownLoad);
    }

    public void setIsMaxDownLoad(String isMaxDownLoad) {
        this.isMaxDownLoad = isMaxDownLoad;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getExchangeTips() {
        return exchangeTips;
    }

    public void setExchangeTips(String exchangeTips) {
        this.exchangeTips = exchangeTips;
    }

    public String getSignPointNum() {
        return signPointNum;
    }

    public void setSignPointNum(String signPointNum) {
        this.signPointNum = signPointNum;
    }

    public String getEvaluatePointNum() {
        return evaluatePointNum;
    }

    public void setEvaluatePointNum(String evaluatePointNum) {
        this.evaluatePointNum = evaluatePointNum;
    }

    public String getDownLoadPointNum() {
        return downLoadPointNum;
    }

    public void setDownLoadPointNum(String downLoadPointNum) {
        this.downLoadPointNum = downLoadPointNum;
    }

    /**
     * Unlike the other is-prefixed flags, isSigned is returned as the raw String without passing
     * through NumberUtil.toInt.
     */
    public String getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(String isSigned) {
        this.isSigned = isSigned;
    }

    /**
     * Same effect as setAvailablePoin: both store the String that getAvailablePoint later reads
     * through NumberUtil.toDouble.
     */
    public void setAvailablePoint(String availablePoint) {
        // If both setters are called, whichever runs last decides the value getAvailablePoint will
        // see.
        this.availablePoint = availablePoint;
    }
}
