/*
 * Carries the wallet figures and row switches for the wallet screen. Every field is a String, the
 * amounts included, so a caller that calculates must parse them and handle null for a field the
 * reply left out.
 */
package app.zalletix.model.javabean.customer;

/**
 * The customer's wallet: the balance and its tips, which entry rows the store offers ("1" shows
 * a row), and the subsidy amount still frozen.
 */
public class MyWalletBean {
    /**
     * Text as sent, so it is shown without rounding here, and it must be parsed before any
     * arithmetic.
     */
    private String accountAmount;
    private String accountBalanceTips;
    /**
     * Each switch is text; only "1" turns its row on, and a missing switch is null, which turns it
     * off.
     */
    private String isOpenAccountBalancePwdPay;
    private String isOpenOnlineRecharge;
    private String isOpenRechargeableCard;
    private String isOpenScanCodePay;
    private String lieBianQuanSwatch;
    /**
     * A switch like the isOpen ones; frozenAmount is held whatever this flag says.
     */
    private String isShowFrozenInfo;
    private String frozenAmount;

    public String getAccountAmount() {
        return accountAmount;
    }

    public String getAccountBalanceTips() {
        return accountBalanceTips;
    }

    public String getIsOpenAccountBalancePwdPay() {
        return isOpenAccountBalancePwdPay;
    }

    public String getIsOpenOnlineRecharge() {
        return isOpenOnlineRecharge;
    }

    public String getIsOpenRechargeableCard() {
        return isOpenRechargeableCard;
    }

    public String getIsOpenScanCodePay() {
        return isOpenScanCodePay;
    }

    public String getLieBianQuanSwatch() {
        return lieBianQuanSwatch;
    }

    public String getIsShowFrozenInfo() {
        return isShowFrozenInfo;
    }

    public String getFrozenAmount() {
        return frozenAmount;
    }
}
