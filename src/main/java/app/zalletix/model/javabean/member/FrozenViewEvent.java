/*
 * Carries a frozen amount and its description as two strings, set and read through plain accessors
 * with no parsing or checks.
 */
package app.zalletix.model.javabean.member;

public class FrozenViewEvent {

    private String frozenAmount;
    private String frozenAmountDesc;

    public String getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(String frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public String getFrozenAmountDesc() {
        return frozenAmountDesc;
    }

    public void setFrozenAmountDesc(String frozenAmountDesc) {
        this.frozenAmountDesc = frozenAmountDesc;
    }
}
