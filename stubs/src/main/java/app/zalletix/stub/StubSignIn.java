/*
 * Stand-in for the app's sign-in, which is not part of this code: signs in the first customer
 * of the stub server's seed records, storing them in AppSession as the sign-in screen would.
 */
package app.zalletix.stub;

import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.UserBean;

import com.u1city.androidframe.utils.json.JsonHelper;

public final class StubSignIn {
  private StubSignIn() {
  }

  public static void signIn() {
    String customer = StubSeed.load().getAsJsonArray("customers").get(0).toString();
    AppSession.updateUser(JsonHelper.getInstance().fromJson(customer, UserBean.class));
  }
}
