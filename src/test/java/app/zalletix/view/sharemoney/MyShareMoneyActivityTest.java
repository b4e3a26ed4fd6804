/*
 * Tests the share-money account screen. Its pager has three tabs, for settled, pending and expired
 * entries. Each tab is a fragment whose RecyclerView sits under pull-to-refresh. The screen also
 * has a header with the withdrawable balance and buttons for withdrawing and for the records.
 * showTab selects a tab through ListRows and waits until that tab's list holds the expected number
 * of rows and its refresh has ended. Paging is checked by bringing the load-more footer into view.
 * Failed pages are checked by having the server refuse until the footer offers a retry.
 */
package app.zalletix.view.sharemoney;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.sharemoney.effect.ShareEffectGiftFragment;
import app.zalletix.view.sharemoney.wait.ShareWaitGiftFragment;
import app.zalletix.view.sharemoney.withdraw.ShareWithDrawGiftActivity;
import app.zalletix.view.sharemoney.withdraw.record.ShareWithDrawRecordActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static app.zalletix.view.sharemoney.ListRows.failNextPageThenRetry;
import static app.zalletix.view.sharemoney.ListRows.refuseOnceRowsArrive;
import static app.zalletix.view.sharemoney.ListRows.row;
import static app.zalletix.view.sharemoney.ListRows.scrollToEnd;
import static app.zalletix.view.sharemoney.ListRows.text;
import static app.zalletix.view.sharemoney.ListRows.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyShareMoneyActivityTest {
  private StubApiServer server;
  /**
   * Opened afresh before each test, after the server has started.
   */
  private MyShareMoneyActivity activity;

  @Before
  public void openShareMoney() throws Exception {
    server = TestHost.startServer();
    activity = Robolectric.buildActivity(MyShareMoneyActivity.class).setup().get();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private RecyclerView showTab(int tab, int rows) throws Exception {
    // All three tabs use the same list id inside their own fragment view.
    return ListRows.showTab((ViewPager) activity.findViewById(R.id.account_detail_main_vp), tab, rows, R.id.account_detail_frag_rv);
  }

  @Test
  public void opensWithTheBonusAndTheSettledEntriesPagedWithPullToRefresh() throws Exception {
    // The first page brings 10 settled entries.
    RecyclerView list = showTab(0, 10);
    View screen = activity.getWindow().getDecorView();
    assertEquals("128.50", text(screen, R.id.tv_enable_withdraw_money));
    assertEquals("奖金结算后即可提现", text(screen, R.id.tv_first_band_tip));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_with_draw).getVisibility());
    assertEquals("好友购买燕麦片", text(row(list, 0), R.id.account_detail_consumption_title_tv));
    assertEquals("下单时间：2026-11-28 09:30:00", text(row(list, 0), R.id.account_detail_consumption_time_tv));
    assertEquals("结算时间：2026-12-14 09:30:00", text(row(list, 0), R.id.account_detail_consumption_settle_time_tv));
    assertEquals("+￥1.50", text(row(list, 0), R.id.account_detail_consumption_money_tv));

    scrollToEnd(list);
    // Reaching the footer loads the next page, and 12 rows in all means that page holds 2 entries.
    waitForRows(list, 12);
    assertEquals("好友购买燕麦饼干", text(row(list, 11), R.id.account_detail_consumption_title_tv));

    // Back at the top the load-more footer is out of view, so no later page can follow the refresh.
    row(list, 0);
    // Gives the scroll back to the top time to take effect before the refresh starts.
    TestHost.settle(100);
    ((SmartRefreshLayout) list.getParent()).autoRefresh();
    // The refresh replaces the rows with the first page again, so the count drops from 12 back to
    // 10.
    waitForRows(list, 10);
  }

  @Test
  public void thePendingAndExpiredTabsListTheirOwnEntries() throws Exception {
    // The first tab's page has arrived before the pager lets go of that tab's views.
    showTab(0, 10);
    // The pending tab lists 3 entries and the expired tab 2, with their own row layouts.
    RecyclerView pending = showTab(1, 3);
    assertEquals("下单时间：2026-12-10 10:00:00", text(row(pending, 0), R.id.account_detail_consumption_time_tv));
    assertEquals("￥4.20", text(row(pending, 0), R.id.account_detail_consumption_money_tv));

    RecyclerView expired = showTab(2, 2);
    assertEquals("失效时间：2026-10-25 15:00:00", text(row(expired, 0), R.id.effect_time_tv));
    assertEquals("失效原因：订单已退款", text(row(expired, 0), R.id.effect_reason_tv));
    assertEquals("￥2.80", text(row(expired, 0), R.id.account_detail_consumption_money_tv));
  }

  @Test
  public void aNextPageThatFailedIsAskedForAgainFromTheFooterOfEachTab() throws Exception {
    // Settled tab: 10 rows, the next page fails, and the retry brings the total to 12.
    failNextPageThenRetry(server, showTab(0, 10), 12);
    // Smaller pages, so that the pending and expired entries have a next page too.
    FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.account_detail_main_vp)).getAdapter();
    ShareWaitGiftFragment pending = (ShareWaitGiftFragment) tabs.getItem(1);
    // With pages of 2, the pending tab's 3 entries arrive as 2 and then 1, so there is a next page
    // to fail.
    pending.getPresenter().setPageSize(2);
    // Must be registered before the tab loads, so the server refuses as soon as the first 2 rows
    // arrive; a footer already in view could otherwise fetch the last page first.
    refuseOnceRowsArrive(server, (RecyclerView) pending.getView().findViewById(R.id.account_detail_frag_rv));
    failNextPageThenRetry(server, showTab(1, 2), 3);
    ShareEffectGiftFragment expired = (ShareEffectGiftFragment) tabs.getItem(2);
    // With pages of 1, the 2 expired entries arrive as 1 and then 1.
    expired.getPresenter().setPageSize(1);
    refuseOnceRowsArrive(server, (RecyclerView) expired.getView().findViewById(R.id.account_detail_frag_rv));
    failNextPageThenRetry(server, showTab(2, 1), 2);
  }

  @Test
  public void withdrawAndRecordsOpenTheirScreens() {
    // Neither button waits for any list, so both can be tapped right after opening.
    activity.findViewById(R.id.tv_with_draw).performClick();
    assertEquals(ShareWithDrawGiftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    activity.findViewById(R.id.tv_with_draw_record).performClick();
    assertEquals(ShareWithDrawRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
