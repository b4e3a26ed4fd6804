package app.zalletix.model.javabean;

/**
 * The signed-in customer.
 */
public class UserBean {
  private int customerId;

  public int getCustomerId() {
    return customerId;
  }
}
