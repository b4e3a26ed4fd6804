package app.zalletix.model.javabean.pay;

/**
 * The payment code the server makes for the customer on this device.
 */
public class ScanPayCodeBean {
  private String paymentCode;

  public String getPaymentCode() {
    return paymentCode;
  }
}
