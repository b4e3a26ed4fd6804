package app.zalletix.model.javabean.customer;

/**
 * The customer's account as the account screens read it.
 */
public class NewCustomerMineInfoBean {
    /**
     * 申请注销: "0" not applied, "1" applied.
     */
    private String cancelStatus;

    public String getCancelStatus() {
        return cancelStatus;
    }
}
