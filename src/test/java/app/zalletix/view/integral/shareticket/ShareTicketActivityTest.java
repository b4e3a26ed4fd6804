/*
 * Tests the share ticket home screen: its red packet dialog, the ticket list with point costs, the
 * exchange flow and its links. @Before opens the screen and waits until both the pending task
 * count and the four list rows have loaded. exchange() spaces the tap with later(), taps a row's
 * exchange button and confirms the dialog. The stub server keeps points between calls, so one
 * exchange spends 200 of 300 points and a second one meets a server that holds only 100.
 */
package app.zalletix.view.integral.shareticket;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.integral.ExchangeCodeActivity;
import app.zalletix.view.integral.IntegralTaskActivity;
import app.zalletix.view.integral.PointsViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static app.zalletix.view.integral.PointsViews.assertOpened;
import static app.zalletix.view.integral.PointsViews.later;
import static app.zalletix.view.integral.PointsViews.latestDialog;
import static app.zalletix.view.integral.PointsViews.row;
import static app.zalletix.view.integral.PointsViews.shows;
import static app.zalletix.view.integral.PointsViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTicketActivityTest {
  private StubApiServer server;
  /**
   * Kept so that the screen can be paused and resumed, which reloads it.
   */
  private ActivityController<ShareTicketActivity> controller;
  private ShareTicketActivity activity;

  @Before
  public void open() throws Exception {
    server = TestHost.startServer();
    controller = Robolectric.buildActivity(ShareTicketActivity.class).setup();
    activity = controller.get();
    waitForTasks("2");
  }

  @After
  public void stopServer() {
    PointsViews.stop(server);
  }

  private void waitForTasks(final String tasks) throws Exception {
    // tasks is compared as text because the count is read from a TextView; the null check covers
    // the time before the list has an adapter, and four rows is the list expected after every load
    // in these tests.
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_share_ticket);
        return tasks.equals(text(activity.getWindow().getDecorView(), R.id.tv_uncomplete_job))
            && list.getAdapter() != null && list.getAdapter().getItemCount() == 4;
      }
    });
  }

  /** Taps a ticket's exchange button, then the dialog's confirm. */
  private void exchange(int position) throws Exception {
    later();
    row((RecyclerView) activity.findViewById(R.id.rv_share_ticket), position).findViewById(R.id.tv_share_exchange).performClick();
    PointsViews.confirmExchange();
  }

  @Test
  public void showsTicketsAndRedPacketsAndExchangesWhilePointsLast() throws Exception {
    // Opening shows the red packet dialog first, which splits 8.50 into the whole part with the
    // currency sign and the fraction with its dot.
    View wallet = latestDialog();
    assertEquals("￥8", text(wallet, R.id.tv_money_int));
    assertEquals(".50", text(wallet, R.id.tv_money_float));
    assertEquals("您收到2个现金红包，请在【我的钱包 】中查看", text(wallet, R.id.tv_wallet_tip));
    wallet.findViewById(R.id.tv_show_ok).performClick();
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_share_ticket);
    assertEquals("满50减5", text(row(list, 0), R.id.tv_share_exchange_tips1));
    assertEquals("200积分", text(row(list, 0), R.id.tv_share_exchange_inte));

    later();
    // A row's exchange button opens a confirm dialog that names the 200-point cost.
    row(list, 0).findViewById(R.id.tv_share_exchange).performClick();
    assertEquals("您将使用200积分能兑换裂变券", text(latestDialog(), R.id.tv_content));
    PointsViews.confirmExchange();
    assertEquals("LB506", assertOpened(activity, ExchangeCodeActivity.class).getStringExtra("exchangeCode"));

    // back from the code: 100 points left, one task more, and no red packet to tell again
    controller.pause().resume();
    // The pending task count rises from 2 to 3 after the exchange.
    waitForTasks("3");
    later();
    // With 100 points left, the same 200-point ticket gets the not-enough-points dialog, whose
    // task button opens the task screen.
    row(list, 0).findViewById(R.id.tv_share_exchange).performClick();
    assertTrue(shows(latestDialog(), "积分不足，暂时无法兑换"));
    latestDialog().findViewById(R.id.to_do_task).performClick();
    assertOpened(activity, IntegralTaskActivity.class);
  }

  @Test
  public void theServerRefusesAnExchangeThePointsNoLongerCover() throws Exception {
    // The first exchange succeeds and leaves 100 points on the server.
    exchange(0);
    assertOpened(activity, ExchangeCodeActivity.class);
    // the list still shows 300 points, the server holds 100
    exchange(1);
    // The second exchange is refused: no code screen opens, and the refusal shows as a toast.
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void linksOpenTheRulesAndTheOtherTicketScreens() throws Exception {
    View screen = activity.getWindow().getDecorView();
    screen.findViewById(R.id.tv_share_rules).performClick();
    // The rules dialog shows the rule text; only its opening is checked.
    assertTrue(text(latestDialog(), R.id.tv_content).startsWith("每张裂变券邀请的好友领满即完成任务"));
    later();
    screen.findViewById(R.id.tv_show_share_more).performClick();
    assertOpened(activity, AllShareTicketActivity.class);
    later();
    screen.findViewById(R.id.toolbar_right_layout).performClick();
    assertOpened(activity, MyShareJobActivity.class);
  }
}
