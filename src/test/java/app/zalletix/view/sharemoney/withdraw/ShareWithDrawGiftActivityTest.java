/*
 * Robolectric tests drive the gift withdrawal screen and the withdrawal records screen against an
 * in-process stub API server. Each test starts its own server, so records changed in one test
 * never reach another: after the first test adds a withdrawal, the third still sees only the two
 * seeded records. Helpers open the screen and wait until the balance label shows the expected
 * balance, then type an amount and tap submit. List helpers wait for rows and read their fields.
 */
package app.zalletix.view.sharemoney.withdraw;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.sharemoney.withdraw.record.ShareWithDrawRecordActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
import static app.zalletix.view.sharemoney.ListRows.failNextPageThenRetry;
import static app.zalletix.view.sharemoney.ListRows.refuseOnceRowsArrive;
import static app.zalletix.view.sharemoney.ListRows.row;
import static app.zalletix.view.sharemoney.ListRows.text;
import static app.zalletix.view.sharemoney.ListRows.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareWithDrawGiftActivityTest {
  private StubApiServer server;

  @Before
  public void startServer() throws Exception {
    // A new server per test reloads the seed, so balances and record counts start from the same
    // values each time.
    server = TestHost.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** The withdraw screen once the account has loaded with the given balance. */
  private static ShareWithDrawGiftActivity openWithdraw(final String balance) throws Exception {
    final ShareWithDrawGiftActivity activity = Robolectric.buildActivity(ShareWithDrawGiftActivity.class).setup().get();
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // Polling the balance label shows that the account answer has arrived and been drawn, so
        // callers act on a loaded screen without fixed sleeps.
        return balance.equals(screenText(activity, R.id.money_prompt_tv));
      }
    });
    return activity;
  }

  private static String screenText(Activity activity, int viewId) {
    return text(activity.getWindow().getDecorView(), viewId);
  }

  /** Taps submit with the amount, past the screen's fast-tap guard, and lets any answer arrive. */
  private static void submit(ShareWithDrawGiftActivity activity, String amount) throws Exception {
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    ((EditText) activity.findViewById(R.id.cash_money_et)).setText(amount);
    activity.findViewById(R.id.submit_btn).performClick();
    TestHost.settle(300);
  }

  @Test
  public void aWithdrawalLowersTheBalanceAndLeadsTheRecords() throws Exception {
    ShareWithDrawGiftActivity activity = openWithdraw("128.50");
    assertEquals("Lin", screenText(activity, R.id.user_nick_tv));
    assertEquals("提现申请提交后1-3个工作日内到账", screenText(activity, R.id.tips_tv));

    // The stub checks the amount against the account's minimum, maximum and balance before
    // accepting it. Here 50 passes and comes back as "50.00" in the confirmation text.
    submit(activity, "50");
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return ShadowDialog.getLatestDialog() instanceof ShareWithdrawWechatSucceedDialog;
      }
    });
    Dialog succeed = ShadowDialog.getLatestDialog();
    assertEquals("提现申请已提交", text(succeed.getWindow().getDecorView(), R.id.title_tv));
    assertEquals("￥50.00将在1-3个工作日内转入微信零钱", text(succeed.getWindow().getDecorView(), R.id.prompt_tv));
    succeed.findViewById(R.id.confirm_tv).performClick();
    // Confirming the success dialog is expected to close the withdraw screen.
    assertTrue(activity.isFinishing());

    ShareWithDrawRecordActivity records = Robolectric.buildActivity(ShareWithDrawRecordActivity.class).setup().get();
    RecyclerView list = (RecyclerView) records.findViewById(R.id.rcv_with_draw);
    // The stub puts the new withdrawal ahead of the seeded ones, so the list grows to three rows
    // and row 0 is the one just made.
    waitForRows(list, 3);
    View applied = row(list, 0);
    assertEquals("审核中", text(applied, R.id.tv_status));
    assertEquals("￥50.00", text(applied, R.id.tv_money));
    // The new record is stored with an empty transfer time, and its row hides that line.
    assertEquals(View.GONE, applied.findViewById(R.id.tv_operate_time).getVisibility());
    View paid = row(list, 1);
    assertEquals("- ￥20.00", text(paid, R.id.tv_money));
    assertEquals(Color.parseColor("#FE5252"), ((TextView) paid.findViewById(R.id.tv_money)).getCurrentTextColor());
    assertEquals("转账时间：2026-12-01 09:00:00", text(paid, R.id.tv_operate_time));
    assertEquals("失败原因：微信账户未实名", text(row(list, 2), R.id.tv_operate_time));

    // Reopening waits for the lowered balance, 128.50 − 50 = 78.50, which shows that the server
    // kept the deduction.
    openWithdraw("78.50");
  }

  @Test
  public void theScreensOwnChecksKeepBadAmountsFromTheServer() throws Exception {
    ShareWithDrawGiftActivity activity = openWithdraw("128.50");
    EditText amount = (EditText) activity.findViewById(R.id.cash_money_et);

    submit(activity, "");
    assertEquals("", ShadowToast.getTextOfLatestToast());
    submit(activity, "0.5");
    assertEquals("最小提现金额1.0", ShadowToast.getTextOfLatestToast());

    // An amount above the single-withdrawal maximum is cut to 100.00 by the field itself, with a
    // toast naming the limit.
    amount.setText("200");
    assertEquals("100.00", amount.getText().toString());
    assertEquals("单笔最大金额100.00", ShadowToast.getTextOfLatestToast());
    amount.setText("");
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Tapping the balance prompt fills the cleared amount. With 128.50 available, the field still
    // shows 100.00, the maximum.
    activity.findViewById(R.id.money_prompt_tv).performClick();
    TestHost.settle(300);
    assertEquals("100.00", amount.getText().toString());
    // None of these steps may reach a successful withdrawal.
    assertFalse(ShadowDialog.getLatestDialog() instanceof ShareWithdrawWechatSucceedDialog);
  }

  @Test
  public void aNextPageOfRecordsThatFailedIsAskedForAgainFromTheFooter() throws Exception {
    ShareWithDrawRecordActivity records = Robolectric.buildActivity(ShareWithDrawRecordActivity.class).setup().get();
    RecyclerView list = (RecyclerView) records.findViewById(R.id.rcv_with_draw);
    waitForRows(list, 2);
    // Pages of one, so that the two records take two pages.
    records.getPresenter().setPageSize(1);
    refuseOnceRowsArrive(server, list);
    ((SmartRefreshLayout) records.findViewById(R.id.srl_with_draw)).autoRefresh();
    // With a page size of 1, the server's page 1 holds only index 0, so the refreshed list shows
    // one row.
    waitForRows(list, 1);
    failNextPageThenRetry(server, list, 2);
    // Once the retried page 2 arrives, row 1 is the second seeded record, the one that carries a
    // failure reason.
    assertEquals("失败原因：微信账户未实名", text(row(list, 1), R.id.tv_operate_time));
  }
}
