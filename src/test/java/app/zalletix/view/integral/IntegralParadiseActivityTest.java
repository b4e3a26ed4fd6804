/*
 * Drives the points home screen under Robolectric against a stub API server that each test starts
 * fresh and PointsViews.stop ends. open() builds the activity and blocks until the first page of
 * ten exchange items has arrived. Rows are read through PointsViews.row, which lays the grid out
 * at 480x800. The tests cover paging and the one-time advertisement dialog, the entry points that
 * start other screens, and how the header changes for another customer. AppSession fields are set
 * before open() so that they take effect on the first load.
 */
package app.zalletix.view.integral;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.api.ApiManager;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.integral.shareticket.ShareTicketActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static app.zalletix.view.integral.PointsViews.assertOpened;
import static app.zalletix.view.integral.PointsViews.latestDialog;
import static app.zalletix.view.integral.PointsViews.row;
import static app.zalletix.view.integral.PointsViews.shows;
import static app.zalletix.view.integral.PointsViews.tapText;
import static app.zalletix.view.integral.PointsViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IntegralParadiseActivityTest {
  private StubApiServer server;
  /**
   * Kept besides the activity so that a test can pause and resume the screen, which makes it
   * reload.
   */
  private ActivityController<IntegralParadiseActivity> controller;
  private IntegralParadiseActivity activity;

  @Before
  public void startServer() throws Exception {
    server = TestHost.startServer();
  }

  @After
  public void stopServer() {
    PointsViews.stop(server);
  }

  private void open() throws Exception {
    controller = Robolectric.buildActivity(IntegralParadiseActivity.class).setup();
    activity = controller.get();
    // the header keeps the load-more footer out of view
    waitForItems(10);
  }

  private RecyclerView list() {
    return (RecyclerView) activity.findViewById(R.id.recycler_view);
  }

  /** Every page asked for has come, so no later page can change the list. */
  private void waitForItems(int items) throws Exception {
    // Counts adapter data, which leaves out the header, so 10 is the first page and 12 is the list
    // after the second page.
    PointsViews.waitForList(activity.getWindow().getDecorView(), items);
  }

  @Test
  public void showsPointsAndItemsPageByPageReloadsOnReturnAndAdvertisesOnce() throws Exception {
    // False means the advertisement has not been shown this session, so the ad dialog is expected
    // on this open and not on the next one.
    AppSession.advertiseShown = false;
    open();
    assertEquals("300", text(activity.getWindow().getDecorView(), R.id.total_point));
    assertEquals("保温杯", text(row(list(), 1), R.id.tv_integral_exchange_title));
    // the header takes the grid's whole row, the items start below it
    View header = row(list(), 0);
    // 480 is the full width that row() lays the list out at, so the header spans every column of
    // the grid.
    assertEquals(480, header.getWidth());
    assertTrue(row(list(), 1).getTop() >= header.getBottom());
    // With the header at 0 and items at 1 to 10, laying out position 11 brings the load-more
    // footer into view, and that asks for the second page.
    row(list(), 11);
    waitForItems(12);
    assertEquals("抱枕", text(row(list(), 12), R.id.tv_integral_exchange_title));

    // The ad dialog opened together with the screen; its background image leads to the advertised
    // product and closes the dialog.
    AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(ad.isShowing());
    ad.findViewById(R.id.iv_ad_bg).performClick();
    assertEquals("9001", assertOpened(activity, ProDetailActivity.class).getStringExtra("itemId"));
    assertFalse(ad.isShowing());

    // points spent elsewhere show when the page is back in front
    final boolean[] spent = {false};
    // Spends points through the API directly, outside this screen, so only a reload can show the
    // new total; 300 before and 100 after means this exchange costs 200.
    ApiManager.getInstance().exchangeCoupon("1001", "101", new StandardCallback(activity) {
      @Override
      public void onResult(ResponseResult response) {
        spent[0] = true;
      }
    });
    // The callback only sets the flag, so this waits for the server to answer before the screen is
    // paused.
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return spent[0];
      }
    });
    // Pause then resume acts as the return to the front; the wait below polls because the reload
    // answers asynchronously.
    controller.pause().resume();
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // The total sits in the header, at row 0.
        return "100".equals(text(row(list(), 0), R.id.total_point));
      }
    });

    open();
    // After a second open in the same session, the latest dialog is still the first ad, so no new
    // ad dialog was created.
    assertSame(ad, ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void entriesOpenTheirScreens() throws Exception {
    // True keeps the ad dialog from opening, so latestDialog() later finds the share dialog.
    AppSession.advertiseShown = true;
    open();
    View page = activity.getWindow().getDecorView();
    // entries[i] must open screens[i]; each assertOpened takes the next started intent in turn, so
    // both arrays must keep the same order and length.
    int[] entries = {R.id.iv_double_share, R.id.iv_double_lottery, R.id.rl_sign, R.id.rl_evaluater,
        R.id.all_integral_task, R.id.integral_detail, R.id.integral_exchange_record};
    Class<?>[] screens = {ShareTicketActivity.class, LotteryActivity.class, SignInActivity.class,
        EvaluatsCenterActivity.class, IntegralTaskActivity.class, IntegralDetailActivity.class, IntegralRecordActivity.class};
    for (int i = 0; i < entries.length; i++) {
      page.findViewById(entries[i]).performClick();
      assertOpened(activity, screens[i]);
    }

    // Position 2 is the second item, because position 0 is the header.
    row(list(), 2).performClick();
    Intent item = assertOpened(activity, IntegralExchangeProDetailActivity.class);
    assertEquals("帆布袋", ((IntegralExchangeBean) item.getSerializableExtra("EXTRA_INTEGRAL_EXCHANGE")).getTitle());
    assertEquals("30", item.getStringExtra("exchangeWaitTime"));

    page.findViewById(R.id.rl_share).performClick();
    // The share dialog states the reward; copying puts the download link with the session user's
    // agent id A1001 on the clipboard.
    assertTrue(shows(latestDialog(), "成功邀请好友并下载即可获得 50"));
    tapText(latestDialog(), "复制链接");
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(AppSession.getBaseUrl() + "/downShare?share=1&easyAgentId=A1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void theHeaderFollowsTheCustomersOffersAndSignIn() throws Exception {
    AppSession.advertiseShown = true;
    // Swaps the session user for customer 1002 with agent A1002 before open(), so the header loads
    // that customer's data: 50 points, no exchange banner and sign-in disabled.
    AppSession.userInfo = JsonHelper.getInstance().fromJson("{\"customerId\":1002,\"easyAgentId\":\"A1002\"}", UserBean.class);
    open();
    View page = activity.getWindow().getDecorView();
    assertEquals("50", text(page, R.id.total_point));
    assertEquals(View.GONE, page.findViewById(R.id.integral_exchange_activity).getVisibility());
    assertFalse(page.findViewById(R.id.signature).isEnabled());
  }
}
