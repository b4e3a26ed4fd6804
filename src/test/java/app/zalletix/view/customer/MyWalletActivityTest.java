/*
 * Tests the wallet screen against a stub API server. Balance, tip, frozen amount and the optional
 * rows all come from the server, and which rows show depends on the customer in AppSession. The
 * screen reloads on resume after the session switches customer. A notice dialog appears on each
 * visit until its "我知道了" button is tapped. Each row starts its own screen, and the two recharge
 * rows pass different rechargeType extras.
 */
package app.zalletix.view.customer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.member.accountdetail.NewAccountDetailActivity;
import app.zalletix.view.member.frozen.FrozenAccountDetailActivity;
import app.zalletix.view.member.liebian.LieBianWalletActivity;
import app.zalletix.view.pay.scanPay.CodeForScanPayActivity;

import com.u1city.androidframe.utils.json.JsonHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
  private StubApiServer server;

  @Before
  public void startServer() throws Exception {
    server = TestHost.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * Rows start hidden and are shown once the server answers, so tests poll for visibility instead
   * of asserting at once.
   */
  private static void waitUntilShown(final View view) throws Exception {
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return view.getVisibility() == View.VISIBLE;
      }
    });
  }

  private static String text(MyWalletActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheBalanceTipsFrozenAmountAndOnlyTheRowsTheServerOffers() throws Exception {
    // The controller is kept so that the same activity can be paused and resumed later.
    ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
    final MyWalletActivity activity = controller.get();
    // The frozen-money row becoming visible marks the arrival of the first wallet reply.
    waitUntilShown(activity.findViewById(R.id.ll_frozen_money));
    assertEquals("128.50", text(activity, R.id.account_balance_tv));
    assertEquals("余额可在商城消费时抵扣", text(activity, R.id.my_wallet_remark_tv));
    assertEquals("补贴奖励：￥38.50", text(activity, R.id.tv_frozen_money));
    for (int row : new int[] {R.id.modify_pay_password_tv, R.id.online_recharge_rl, R.id.recharge_card_rl, R.id.scan_pay_rl, R.id.liebian_wallet_rl}) {
      assertEquals(View.VISIBLE, activity.findViewById(row).getVisibility());
    }

    // Another customer, whose store offers online recharge only: back on the screen, the other rows go.
    AppSession.userInfo = null;
    // Switches the session to customer 1002, given by id only, whose wallet answer differs from
    // the first customer's.
    AppSession.updateUser(JsonHelper.getInstance().fromJson("{\"customerId\":1002}", UserBean.class));
    // Pausing and resuming makes the screen ask the server again for the new customer.
    controller.pause().resume();
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // The frozen row going away marks that the second reply has been applied.
        return activity.findViewById(R.id.ll_frozen_money).getVisibility() == View.GONE;
      }
    });
    // The second customer's balance reads 0.00.
    assertEquals("0.00", text(activity, R.id.account_balance_tv));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.online_recharge_rl).getVisibility());
    for (int row : new int[] {R.id.modify_pay_password_tv, R.id.recharge_card_rl, R.id.scan_pay_rl, R.id.liebian_wallet_rl}) {
      assertEquals(View.GONE, activity.findViewById(row).getVisibility());
    }
    // An empty tip leaves the one shown before.
    assertEquals("余额可在商城消费时抵扣", text(activity, R.id.my_wallet_remark_tv));
  }

  @Test
  public void theNoticeShowsOnEachVisitUntilIKnowIsTapped() {
    Robolectric.buildActivity(MyWalletActivity.class).setup();
    // Setup alone shows the notice, before any server reply is awaited.
    Dialog notice = ShadowDialog.getLatestDialog();
    assertTrue(notice.isShowing());
    assertEquals("通知", ((TextView) notice.findViewById(R.id.refund_apply_head_tv)).getText().toString());
    // Closing with back hides the notice but does not stop it from returning, so the next visit
    // builds a new dialog.
    notice.onBackPressed();
    assertFalse(notice.isShowing());

    Robolectric.buildActivity(MyWalletActivity.class).setup();
    Dialog again = ShadowDialog.getLatestDialog();
    assertNotSame(notice, again);
    assertTrue(again.isShowing());
    TextView ok = (TextView) again.findViewById(R.id.tv_apply_ok);
    assertEquals("我知道了", ok.getText().toString());
    // Tapping "我知道了" is what stops the notice from being shown again.
    ok.performClick();
    assertFalse(again.isShowing());

    Robolectric.buildActivity(MyWalletActivity.class).setup();
    // No new dialog was created on the third visit, so the latest one is still the dismissed
    // notice.
    assertSame(again, ShadowDialog.getLatestDialog());
  }

  @Test
  public void eachRowOpensItsScreen() throws Exception {
    MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
    // The last optional row being shown means every row is ready to be tapped.
    waitUntilShown(activity.findViewById(R.id.liebian_wallet_rl));
    assertEquals(NewAccountDetailActivity.class.getName(), tap(activity, R.id.account_detail_rl).getComponent().getClassName());
    assertEquals(FrozenAccountDetailActivity.class.getName(), tap(activity, R.id.ll_frozen_money).getComponent().getClassName());
    assertEquals(LieBianWalletActivity.class.getName(), tap(activity, R.id.liebian_wallet_rl).getComponent().getClassName());
    assertEquals(ModifyPayPwdActivity.class.getName(), tap(activity, R.id.modify_pay_password_tv).getComponent().getClassName());
    assertEquals(CodeForScanPayActivity.class.getName(), tap(activity, R.id.scan_pay_rl).getComponent().getClassName());
    Intent card = tap(activity, R.id.recharge_card_rl);
    assertEquals(RechargeActivity.class.getName(), card.getComponent().getClassName());
    // The card recharge row passes rechargeType 1, and the online row below passes 2.
    assertEquals(1, card.getIntExtra("rechargeType", 0));
    Intent online = tap(activity, R.id.online_recharge_rl);
    assertEquals(RechargeActivity.class.getName(), online.getComponent().getClassName());
    assertEquals(2, online.getIntExtra("rechargeType", 0));
  }

  /**
   * Returns the intent the tap started, or null if the tap started nothing.
   */
  private static Intent tap(MyWalletActivity activity, int id) {
    activity.findViewById(id).performClick();
    return shadowOf(activity).getNextStartedActivity();
  }
}
