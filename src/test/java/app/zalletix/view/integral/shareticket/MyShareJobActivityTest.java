/*
 * Tests the screen of the customer's share tasks, which has a current tab and a past tab, each a
 * list fragment reached by index through the fragment manager. @Before starts a stub server and
 * opens the activity, so each test begins on the current tab. Sharing goes through the system
 * chooser, and TestHost.pickApp plays the user's pick.
 */
package app.zalletix.view.integral.shareticket;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.core.AppSession;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.coupon.VoucherDetailNewActivity;
import app.zalletix.view.integral.PointsViews;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static app.zalletix.view.integral.PointsViews.assertOpened;
import static app.zalletix.view.integral.PointsViews.later;
import static app.zalletix.view.integral.PointsViews.latestDialog;
import static app.zalletix.view.integral.PointsViews.row;
import static app.zalletix.view.integral.PointsViews.shows;
import static app.zalletix.view.integral.PointsViews.tapText;
import static app.zalletix.view.integral.PointsViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyShareJobActivityTest {
  private StubApiServer server;
  private MyShareJobActivity activity;

  @Before
  public void open() throws Exception {
    server = TestHost.startServer();
    activity = Robolectric.buildActivity(MyShareJobActivity.class).setup().get();
  }

  @After
  public void stopServer() {
    PointsViews.stop(server);
  }

  private RecyclerView waitForTasks(int tab, int tasks) throws Exception {
    return PointsViews.waitForList(activity.getSupportFragmentManager().getFragments().get(tab).getView(), tasks);
  }

  @Test
  public void listsCurrentAndPastTasksSharesOneAndOpensItsCoupon() throws Exception {
    RecyclerView current = waitForTasks(0, 2);
    // two tasks fit one page: no footer under them
    assertEquals(2, current.getAdapter().getItemCount());
    View first = row(current, 0);
    assertEquals("满99减20", text(first, R.id.tv_coupon_name));
    assertEquals("1", text(first, R.id.tv_already_increment_coupon));

    // The share button opens the share dialog; tapping the option with that label starts a chooser
    // intent that wraps the share intent.
    first.findViewById(R.id.tv_share).performClick();
    tapText(latestDialog(), "微信好友");
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    // The chooser carries the share intent under EXTRA_INTENT; its text ends with the coupon link
    // for detail 501 and the session agent A1001.
    String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(shared.endsWith(AppSession.getBaseUrl() + "/coupon/vacToGet?couponDetailId=501&shareAgentId=A1001"));
    // Success is shown only after an app is picked from the chooser, not when the chooser opens.
    assertFalse(shows(latestDialog(), "分享成功"));
    TestHost.pickApp(chooser);
    assertTrue(shows(latestDialog(), "分享成功"));

    row(current, 1).performClick();
    // Tapping a current task opens its coupon, keyed by the coupon code extra.
    assertEquals("LB502", assertOpened(activity, VoucherDetailNewActivity.class).getStringExtra("couponCode"));
  }

  @Test
  public void pastTasksTellTheirEndAndOnlyUsableOnesOpen() throws Exception {
    // Lets the fast-tap guard pass before the tab is tapped.
    later();
    activity.findViewById(R.id.ll_history_tab).performClick();
    RecyclerView history = waitForTasks(1, 2);
    // The status text differs for a finished task and for one still short of friends.
    assertEquals("已完成", text(row(history, 0), R.id.tv_status_str));
    assertEquals("还差2名好友集齐", text(row(history, 1), R.id.tv_status_str));

    row(history, 1).performClick();
    // The unfinished past task opens nothing, so getNextStartedActivity returns null.
    assertNull(shadowOf(activity).getNextStartedActivity());
    row(history, 0).performClick();
    assertEquals("LB503", assertOpened(activity, VoucherDetailNewActivity.class).getStringExtra("couponCode"));
  }
}
