/*
 * Tests the frozen funds screen, whose pager holds a pending tab and an expired tab, each a paged
 * list with its own refresh layout. @Before starts a stub server, opens the screen and waits for
 * the pending tab's first page of fifteen rows. tab(), list() and row() reach a tab's views
 * through the pager adapter, and row() lays the list out at 480x800 so that the requested position
 * has a view holder. waitForRows polls until the adapter data has the count and the tab's refresh
 * has ended.
 */
package app.zalletix.view.member.frozen;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.member.frozen.details.FrozenDetailActivity;
import app.zalletix.view.sharemoney.ListRows;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrozenAccountDetailActivityTest {
  private StubApiServer server;
  private FrozenAccountDetailActivity activity;
  private ViewPager pager;

  @Before
  public void openFrozenFunds() throws Exception {
    server = TestHost.startServer();
    activity = Robolectric.buildActivity(FrozenAccountDetailActivity.class).setup().get();
    pager = (ViewPager) activity.findViewById(R.id.account_detail_main_vp);
    waitForRows(0, 15);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private View tab(int position) {
    // getItem gives the fragment for that position, and its view holds the tab's list and refresh
    // layout.
    return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
  }

  private RecyclerView list(int tab) {
    return (RecyclerView) tab(tab).findViewById(R.id.account_detail_frag_rv);
  }

  private void waitForRows(final int tab, final int rows) throws Exception {
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // Data size leaves out the load-more footer, so 15 is a full first page and 17 is the list
        // after the second page.
        return ((BaseQuickAdapter) list(tab).getAdapter()).getData().size() == rows
            && !((SmartRefreshLayout) tab(tab).findViewById(R.id.account_detail_frag_srl)).isRefreshing();
      }
    });
  }

  private View row(int tab, int position) {
    RecyclerView list = list(tab);
    // scrollToPosition takes effect only at the next layout, so the list is measured and laid out
    // right away; without that the holder can be missing, and reading itemView would throw.
    list.scrollToPosition(position);
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  @Test
  public void bothTabsListTheirEntriesPagedUnderTheSubsidyHeader() throws Exception {
    // The header shows the subsidy total and its rule above both tabs.
    assertEquals("￥38.50", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
    assertEquals("拼团订单签收7天后补贴结算到余额", ((TextView) activity.findViewById(R.id.tv_frozen_intro)).getText().toString());
    assertEquals("￥6.50", text(row(0, 0), R.id.account_detail_consumption_money_tv));

    // Position 15 is the footer after fifteen rows; bringing it into view asks for the next page.
    list(0).scrollToPosition(15);
    waitForRows(0, 17);
    assertEquals("2026-11-01 10:00:00", text(row(0, 16), R.id.account_detail_consumption_time_tv));

    // Back at the top the load-more footer is out of view, so no later page can follow the refresh.
    row(0, 0);
    TestHost.settle(100);
    ((SmartRefreshLayout) tab(0).findViewById(R.id.account_detail_frag_srl)).autoRefresh();
    // A refresh replaces the two pages with the first page again, so the count falls back to 15.
    waitForRows(0, 15);

    // The expired tab is waited for on its own once it is selected.
    pager.setCurrentItem(1);
    waitForRows(1, 3);
    View expired = row(1, 0);
    // Expired rows label their gain time, expiry time and reason, and show the amount.
    assertEquals("获得时间：2026-10-03 10:00:00", text(expired, R.id.account_detail_consumption_time_tv));
    assertEquals("失效时间：2026-10-12 10:00:00", text(expired, R.id.effect_time_tv));
    assertEquals("失效原因：拼团订单已退货", text(expired, R.id.effect_reason_tv));
    assertEquals("￥4.00", text(expired, R.id.account_detail_consumption_money_tv));
  }

  @Test
  public void aPendingOrAnExpiredEntryOpensItsRecord() throws Exception {
    // The button on a pending row and the one on an expired row both open the record screen with
    // that row's record id.
    row(0, 1).findViewById(R.id.account_detail_consumption_to_pay_order_tv).performClick();
    Intent pending = shadowOf(activity).getNextStartedActivity();
    assertEquals(FrozenDetailActivity.class.getName(), pending.getComponent().getClassName());
    assertEquals("F2016", pending.getStringExtra("recordId"));

    pager.setCurrentItem(1);
    waitForRows(1, 3);
    row(1, 0).findViewById(R.id.account_detail_consumption_to_pay_order_tv).performClick();
    Intent expired = shadowOf(activity).getNextStartedActivity();
    assertEquals(FrozenDetailActivity.class.getName(), expired.getComponent().getClassName());
    assertEquals("F1003", expired.getStringExtra("recordId"));
  }

  @Test
  public void aFailedNextPendingPageOffersARetryThatAppendsIt() throws Exception {
    // Passes the pending list, which already holds fifteen rows, and 17, the count expected after
    // the failed page is fetched again.
    ListRows.failNextPageThenRetry(server, list(0), 17);
  }
}
