/*
 * Tests the screen of all share tickets, whose pager holds one list fragment per ticket type,
 * against a fresh stub server for each test. waitForTickets reaches a tab's list through the
 * fragment manager's fragment at that index, then waits until the adapter holds the given count
 * and no refresh is running. Taps are spaced with later() so that the screen's fast-tap guard lets
 * each one through.
 */
package app.zalletix.view.integral.shareticket;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.integral.ExchangeCodeActivity;
import app.zalletix.view.integral.PointsViews;
import app.zalletix.view.sharemoney.ListRows;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static app.zalletix.view.integral.PointsViews.assertOpened;
import static app.zalletix.view.integral.PointsViews.later;
import static app.zalletix.view.integral.PointsViews.latestDialog;
import static app.zalletix.view.integral.PointsViews.row;
import static app.zalletix.view.integral.PointsViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AllShareTicketActivityTest {
  private StubApiServer server;
  private AllShareTicketActivity activity;

  @Before
  public void startServer() throws Exception {
    server = TestHost.startServer();
  }

  @After
  public void stopServer() {
    PointsViews.stop(server);
  }

  /** The list of the tab, once it holds that many tickets and no page is on its way. */
  private RecyclerView waitForTickets(int tab, int tickets) throws Exception {
    return PointsViews.waitForList(activity.getSupportFragmentManager().getFragments().get(tab).getView(), tickets);
  }

  @Test
  public void listsEachTypePageByPageAndExchangesFromARow() throws Exception {
    activity = Robolectric.buildActivity(AllShareTicketActivity.class).setup().get();
    // Ten tickets make up the first page of the first tab.
    RecyclerView general = waitForTickets(0, 10);
    // After ten rows, position 10 is the load-more footer; laying it out asks for the next page,
    // which brings the list to 12.
    row(general, 10);
    waitForTickets(0, 12);
    assertEquals("满160减16", text(row(general, 11), R.id.tv_share_exchange_tips1));

    later();
    // The history tab moves the pager to page 1 and marks its label in the selected colour.
    activity.findViewById(R.id.ll_history_tab).performClick();
    assertEquals(1, ((ViewPager) activity.findViewById(R.id.job_detail_pager)).getCurrentItem());
    assertEquals(Color.parseColor("#F0422E"), ((TextView) activity.findViewById(R.id.tv_history_tab)).getCurrentTextColor());
    // The second tab's list loads its own three tickets.
    RecyclerView forNewCustomers = waitForTickets(1, 3);
    assertEquals("邀请新人数：2", text(row(forNewCustomers, 0), R.id.tv_share_exchange_count));

    later();
    // Here the whole row opens the exchange dialog; confirming sends the exchange, and the code in
    // the answer opens the code screen.
    row(forNewCustomers, 2).performClick();
    assertEquals("您将使用200积分能兑换裂变券", text(latestDialog(), R.id.tv_content));
    PointsViews.confirmExchange();
    assertEquals("LB506", assertOpened(activity, ExchangeCodeActivity.class).getStringExtra("exchangeCode"));

    later();
    activity.findViewById(R.id.toolbar_right_layout).performClick();
    assertOpened(activity, MyShareJobActivity.class);
  }

  @Test
  public void aFailedLoadEndsTheRefreshAndLetsItBeTriedAgain() throws Exception {
    // With the server unavailable the first load fails; the refresh must still end and stay
    // enabled so that a pull can try again.
    server.setUnavailable(true);
    activity = Robolectric.buildActivity(AllShareTicketActivity.class).setup().get();
    final SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.refresh_layout);
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return !refresh.isRefreshing();
      }
    });
    assertTrue(refresh.isEnabled());
    server.setUnavailable(false);
    // autoRefresh retries the load the way a pull would, and then the first page of ten arrives.
    refresh.autoRefresh();
    waitForTickets(0, 10);
  }

  @Test
  public void aFailedPageIsAskedForAgainFromTheFooter() throws Exception {
    activity = Robolectric.buildActivity(AllShareTicketActivity.class).setup().get();
    // Gives the helper the server, the list already holding ten tickets and 12, the count expected
    // once the failed page is fetched again.
    ListRows.failNextPageThenRetry(server, waitForTickets(0, 10), 12);
  }
}
