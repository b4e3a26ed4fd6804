/*
 * Tests for the withdraw screen: its amount field, the checks it makes before any request, the
 * success dialog, and the bind dialog shown when the customer has no bound account. openWithdraw
 * builds a new activity and waits until the balance prompt shows the expected figure, so calling
 * it again after a withdrawal also checks the new balance. tap first advances the main looper by
 * one second to get past the screen's fast-tap guard, then settles for 300 ms so any answer can
 * arrive. submit sets the amount and taps submit.
 */
package app.zalletix.view.member.giftmoney.withdraw;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.member.giftmoney.withdraw.record.WithDrawRecordActivity;

import com.u1city.androidframe.utils.json.JsonHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static app.zalletix.view.sharemoney.ListRows.row;
import static app.zalletix.view.sharemoney.ListRows.text;
import static app.zalletix.view.sharemoney.ListRows.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithDrawGiftActivityTest {
  private StubApiServer server;
  /**
   * Replaced on every openWithdraw call, so later helpers act on the newest screen.
   */
  private WithDrawGiftActivity activity;

  @Before
  public void startServer() throws Exception {
    server = TestHost.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** The withdraw screen once the account has loaded with the given balance. */
  private void openWithdraw(final String balance) throws Exception {
    activity = Robolectric.buildActivity(WithDrawGiftActivity.class).setup().get();
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // An exact string match, so the balance must appear with two decimals, as in "128.50".
        return balance.equals(text(activity.getWindow().getDecorView(), R.id.money_prompt_tv));
      }
    });
  }

  /** Taps the view past the screen's fast-tap guard and lets any answer arrive. */
  private void tap(int viewId) throws Exception {
    // A full second of looper time goes past the guard window that follows the previous click, so
    // two taps in a row both count.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    activity.findViewById(viewId).performClick();
    TestHost.settle(300);
  }

  private void submit(String amount) throws Exception {
    ((EditText) activity.findViewById(R.id.cash_money_et)).setText(amount);
    tap(R.id.submit_btn);
  }

  @Test
  public void aWithdrawalShowsTheSuccessClosesTheScreenAndLeadsTheRecords() throws Exception {
    openWithdraw("128.50");
    submit("50");
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // The success dialog appears only after the server has answered, so the test waits for it.
        return ShadowDialog.getLatestDialog() instanceof WithdrawWechatSucceedDialog;
      }
    });
    Dialog succeed = ShadowDialog.getLatestDialog();
    assertEquals("提现申请已提交", text(succeed.getWindow().getDecorView(), R.id.title_tv));
    // Confirming the dialog finishes the withdraw screen.
    succeed.findViewById(R.id.confirm_tv).performClick();
    assertTrue(activity.isFinishing());

    // A records screen opened afterwards lists the new 50 withdrawal first, shown as "￥50.00" with
    // its review status.
    Activity records = Robolectric.buildActivity(WithDrawRecordActivity.class).setup().get();
    RecyclerView list = (RecyclerView) records.findViewById(R.id.rcv_with_draw);
    waitForRows(list, 20);
    assertEquals("审核中", text(row(list, 0), R.id.tv_status));
    assertEquals("￥50.00", text(row(list, 0), R.id.tv_money));
    // Reopening the screen shows 128.50 − 50 = 78.50, so the stub server kept the withdrawal.
    openWithdraw("78.50");
  }

  @Test
  public void theScreensChecksStopEmptyLowAndUnboundWithdrawalsBeforeTheServer() throws Exception {
    openWithdraw("128.50");
    submit("");
    assertEquals("", ShadowToast.getTextOfLatestToast());
    // 0.5 is below the minimum of 1.0 named in the toast, so it is refused on the screen.
    submit("0.5");
    assertEquals("最小提现金额1.0", ShadowToast.getTextOfLatestToast());
    ((EditText) activity.findViewById(R.id.cash_money_et)).setText("");
    // With the field empty, tapping the prompt fills in 100.00, not the full 128.50 balance.
    tap(R.id.money_prompt_tv);
    assertEquals("100.00", ((EditText) activity.findViewById(R.id.cash_money_et)).getText().toString());
    // None of these submissions reached the server, so no success dialog was shown.
    assertFalse(ShadowDialog.getLatestDialog() instanceof WithdrawWechatSucceedDialog);
  }

  @Test
  public void withoutWechatTheAmountStopsAtTheBalanceSubmitIsRefusedAndTheBindLinkIsShared() throws Exception {
    // Customer 1002 has no bound account in the stub, and its id also appears in the bind link
    // checked below.
    AppSession.userInfo = JsonHelper.getInstance().fromJson("{\"customerId\":1002}", UserBean.class);
    openWithdraw("35.00");
    EditText amount = (EditText) activity.findViewById(R.id.cash_money_et);
    // Typing 50 above a balance of 35.00 clamps the field to 35.00 and shows the balance in a
    // toast.
    amount.setText("50");
    assertEquals("35.00", amount.getText().toString());
    assertEquals("35.00", ShadowToast.getTextOfLatestToast());
    // Submitting is refused while the account is unbound.
    tap(R.id.submit_btn);
    assertEquals("", ShadowToast.getTextOfLatestToast());
    assertFalse(ShadowDialog.getLatestDialog() instanceof WithdrawWechatSucceedDialog);

    tap(R.id.account_change_rlyt);
    Dialog bind = ShadowDialog.getLatestDialog();
    assertTrue(bind instanceof WithdrawWechatBindDialog);
    // The share button starts a chooser. The share itself is the intent carried in its
    // EXTRA_INTENT.
    bind.findViewById(R.id.share_btn).performClick();
    Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("绑定微信提现", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    // The text is the prompt, a newline, the stub's base URL, then wechatAuth?customerId=1002.
    assertEquals("授权后奖金和红包可提现到微信零钱\n" + server.getBaseUrl() + "wechatAuth?customerId=1002",
        sent.getStringExtra(Intent.EXTRA_TEXT));
    assertFalse(bind.isShowing());
  }

  @Test
  public void deletingTheZeroBeforeThePointLeavesAnAmountRefusedAsEmpty() throws Exception {
    openWithdraw("128.50");
    EditText amount = (EditText) activity.findViewById(R.id.cash_money_et);
    amount.setText(".");
    // A lone point is rewritten to "0." as it is entered.
    assertEquals("0.", amount.getText().toString());
    // Deleting the zero leaves "." with no second rewrite, and submitting that is refused as if
    // the field were empty.
    amount.getText().delete(0, 1);
    assertEquals(".", amount.getText().toString());
    tap(R.id.submit_btn);
    assertEquals("", ShadowToast.getTextOfLatestToast());
    assertFalse(ShadowDialog.getLatestDialog() instanceof WithdrawWechatSucceedDialog);
  }
}
