/*
 * Tests for the gift-money entry detail screen, each opening one stub record (settled, pending
 * with a tip, or expired) and checking the status lines, amounts, times, group orders, copying and
 * the service call. open stores the activity and its decor view in fields that the other helpers
 * read, then waits until the trade-number view has text, which marks that the detail answer has
 * been applied. After each click the tests call TestHost.settle so that posted work, dialogs and
 * toasts are in place before the assertions.
 */
package app.zalletix.view.member.giftmoney.detail;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.stub.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static app.zalletix.view.sharemoney.ListRows.row;
import static app.zalletix.view.sharemoney.ListRows.text;
import static app.zalletix.view.sharemoney.ListRows.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftMoneyDetailActivityTest {
  private StubApiServer server;
  /**
   * Set by open; null until a test calls it.
   */
  private GiftMoneyDetailActivity activity;
  private View screen;

  @Before
  public void startServer() throws Exception {
    server = TestHost.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** The detail of the entry, once it has loaded. */
  private void open(String recordId) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftMoneyDetailActivity.class).putExtra("recordId", recordId);
    activity = Robolectric.buildActivity(GiftMoneyDetailActivity.class, intent).setup().get();
    screen = activity.getWindow().getDecorView();
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // The wait ends only when the trade number has text. An id the server does not hold leaves
        // it empty, so only known ids suit this helper.
        return text(screen, R.id.tv_gift_order_no).length() > 0;
      }
    });
  }

  private int visibility(int viewId) {
    return activity.findViewById(viewId).getVisibility();
  }

  @Test
  public void aSettledEntryShowsItsAmountsTimesAndGroupOrdersAndCopiesItsTradeNumber() throws Exception {
    open("7001");
    assertEquals("红包已结算", text(screen, R.id.tv_top_status));
    assertEquals("已计入可提现金额", text(screen, R.id.tv_top_status2));
    assertEquals("拼团红包-燕麦片", text(screen, R.id.tv_gift_name));
    assertEquals("￥12.50", text(screen, R.id.tv_gift_money));
    // The settled amount is drawn in red; the colour is compared as the int from parseColor.
    assertEquals(Color.parseColor("#FF5252"), ((TextView) activity.findViewById(R.id.tv_gift_money)).getCurrentTextColor());
    assertEquals("2026-11-28 12:00:00", text(screen, R.id.tv_get_time));
    assertEquals("结算时间：", text(screen, R.id.tv_time_label));
    assertEquals("2026-12-14 12:00:00", text(screen, R.id.tv_settle_time));
    assertEquals(View.GONE, visibility(R.id.ll_effect_reason));

    RecyclerView orders = (RecyclerView) activity.findViewById(R.id.rv_order);
    // The order rows can arrive after the trade number, so the list gets its own wait.
    waitForRows(orders, 2);
    assertEquals("订单状态：已签收", text(row(orders, 0), R.id.tv_status));
    assertEquals("2026-11-30 18:20:00", text(row(orders, 0), R.id.tv_time));
    // An order without a problem hides its tip row.
    assertEquals(View.GONE, row(orders, 0).findViewById(R.id.ll_except_tips).getVisibility());
    assertEquals("订单状态：已退货", text(row(orders, 1), R.id.tv_status));
    assertEquals("买家已退货", text(row(orders, 1), R.id.tv_except));

    activity.findViewById(R.id.tv_copy).performClick();
    // Lets the click handler's toast be posted before the clipboard and toast checks.
    TestHost.settle(100);
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("PT2026107001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aPendingEntryWithATipCallsCustomerService() throws Exception {
    open("7101");
    assertEquals("红包待结算", text(screen, R.id.tv_top_status));
    // A pending entry hides the settle row and shows the tip row in its place.
    assertEquals(View.GONE, visibility(R.id.ll_settle));
    assertEquals(View.VISIBLE, visibility(R.id.ll_ring));
    assertEquals("拼团订单有退货，结算将顺延", text(screen, R.id.tv_ring));

    activity.findViewById(R.id.iv_ring).performClick();
    TestHost.settle(100);
    Dialog call = ShadowDialog.getLatestDialog();
    // The dialog's views are looked up through its window's decor view.
    View content = call.getWindow().getDecorView();
    assertEquals("4008001001", text(content, R.id.tv_phone));
    // Granted before OK, so that OK issues ACTION_CALL. The shadow only records the intent.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    content.findViewById(R.id.btn_ok).performClick();
    TestHost.settle(100);
    Intent dial = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, dial.getAction());
    assertEquals("tel:4008001001", dial.getDataString());
    assertFalse(call.isShowing());
  }

  @Test
  public void anExpiredEntryShowsWhenAndWhyItExpired() throws Exception {
    open("7201");
    assertEquals("红包已失效", text(screen, R.id.tv_top_status));
    // For an expired entry the second status line is hidden and the expired stamp is shown.
    assertEquals(View.GONE, visibility(R.id.tv_top_status2));
    assertEquals(View.VISIBLE, visibility(R.id.iv_gift_effect));
    assertEquals("失效时间：", text(screen, R.id.tv_time_label));
    assertEquals("2026-10-27 16:00:00", text(screen, R.id.tv_settle_time));
    assertEquals("拼团未成功", text(screen, R.id.tv_effect_reason));
  }
}
