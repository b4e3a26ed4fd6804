/*
 * Robolectric tests that open the frozen-subsidy detail screen for one record and check what the
 * loaded record puts on screen, using a stub API server that is started before and stopped after
 * each test. Every test opens the screen through open, which waits for the loading dialog shown
 * during setup to close, so assertions run only after the detail request has answered. Three stub
 * ids are used: a pending record with orders and a service tip, an expired record, and an id the
 * server does not hold. Clicks go through tap, which runs the main looper after each click.
 */
package app.zalletix.view.member.frozen.details;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrozenDetailActivityTest {
  /**
   * A fresh stub per test, so no state from one test's requests reaches the next.
   */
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
   * Passes the id as the "recordId" extra and runs the activity through create, start and resume.
   */
  private static FrozenDetailActivity open(String recordId) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrozenDetailActivity.class).putExtra("recordId", recordId);
    FrozenDetailActivity activity = Robolectric.buildActivity(FrozenDetailActivity.class, intent).setup().get();
    // Taken straight after setup, while the loading dialog is still the latest one, so the wait
    // below watches that dialog and not one opened later.
    final Dialog loading = ShadowDialog.getLatestDialog();
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return !loading.isShowing();
      }
    });
    return activity;
  }

  /**
   * Casts without a check, so it throws ClassCastException for a view that is not a TextView.
   */
  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  private static void tap(View view) {
    view.performClick();
    // ButterKnife takes taps again once the main looper has run.
    shadowOf(getMainLooper()).idle();
  }

  @Test
  public void aPendingRecordShowsItsOrdersAndLetsTheTradeNumberBeCopiedAndServiceCalled() throws Exception {
    FrozenDetailActivity activity = open("F2017");
    assertEquals("补贴待结算", text(activity.findViewById(R.id.tv_top_status)));
    assertEquals("三人拼团成功补贴", text(activity.findViewById(R.id.tv_gift_name)));
    assertEquals("￥6.50", text(activity.findViewById(R.id.tv_gift_money)));
    assertEquals("PT2026111700017", text(activity.findViewById(R.id.tv_gift_order_no)));
    assertEquals("2026-11-17 10:00:00", text(activity.findViewById(R.id.tv_get_time)));
    assertEquals(View.GONE, activity.findViewById(R.id.ll_settle).getVisibility());
    RecyclerView orders = (RecyclerView) activity.findViewById(R.id.rv_order);
    // A RecyclerView binds no view holders until it is measured and laid out; without these two
    // calls findViewHolderForAdapterPosition returns null.
    orders.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
    orders.layout(0, 0, 480, 800);
    // Position 0 is the signed-for order; position 1 is the order that carries the return notice.
    View signed = orders.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("订单状态：已签收", text(signed.findViewById(R.id.tv_status)));
    assertEquals("2026-11-19 09:30:00", text(signed.findViewById(R.id.tv_time)));
    assertEquals("买家发起退货", text(orders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_except)));

    // Copying puts the trade number on the system clipboard as the first item of the primary clip.
    tap(activity.findViewById(R.id.tv_copy));
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("PT2026111700017", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    assertEquals("有订单发起退货，补贴可能调整", text(activity.findViewById(R.id.tv_ring)));
    // The ring icon opens a call dialog that shows the service number.
    tap(activity.findViewById(R.id.iv_ring));
    Dialog call = ShadowDialog.getLatestDialog();
    assertEquals("4008001001", text(call.findViewById(R.id.tv_phone)));
    // The permission is granted before OK, and the test expects OK to lead straight to an
    // ACTION_CALL intent with a tel: URI. The shadow only records that intent and starts nothing.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    tap(call.findViewById(R.id.btn_ok));
    Intent dial = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, dial.getAction());
    assertEquals("tel:4008001001", dial.getDataString());
    // Once the call intent is issued, the dialog is dismissed.
    assertFalse(call.isShowing());
  }

  @Test
  public void anExpiredRecordShowsWhenAndWhyItLapsed() throws Exception {
    // For an expired record the time label switches to the expiry label, the time view holds the
    // expiry time and the reason row is filled.
    FrozenDetailActivity activity = open("F1003");
    assertEquals("失效时间：", text(activity.findViewById(R.id.tv_time_label)));
    assertEquals("2026-10-12 10:00:00", text(activity.findViewById(R.id.tv_settle_time)));
    assertEquals("拼团订单已退货", text(activity.findViewById(R.id.tv_effect_reason)));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_gift_effect).getVisibility());
    // The expired stamp replaces the second status line.
    assertEquals(View.GONE, activity.findViewById(R.id.tv_top_status2).getVisibility());
  }

  @Test
  public void aRecordTheServerDoesNotHoldLeavesTheQuietPageBlank() throws Exception {
    // The unknown id leaves the trade number empty and keeps the settle and reason sections
    // hidden.
    FrozenDetailActivity activity = open("F9999");
    assertEquals("", text(activity.findViewById(R.id.tv_gift_order_no)));
    assertEquals(View.GONE, activity.findViewById(R.id.ll_settle).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.ll_effect_reason).getVisibility());
    // The detail's callback is made with its failure toasts off.
    assertEquals(0, ShadowToast.shownToastCount());
    // Copying an empty trade number puts nothing on the clipboard.
    tap(activity.findViewById(R.id.tv_copy));
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertFalse(clipboard.hasPrimaryClip());
  }
}
