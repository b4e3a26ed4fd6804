/*
 * Tests for the gift-money account screen, which shows a balance header, buttons for withdrawing
 * and for the withdrawal records, and three pager tabs of entries (income, pending, expired)
 * loaded from the stub server. openGiftMoney starts the server before it builds the activity, so
 * the first requests reach the stub. showTab passes the pager to the shared ListRows helper, which
 * selects a tab and waits until its list has a given number of rows. The income tab pages as 10
 * rows first and 12 after the next page, and the test checks this both for a normal scroll and for
 * a failed page that is retried.
 */
package app.zalletix.view.member.giftmoney;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.api.ApiManager;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.member.giftmoney.detail.GiftMoneyDetailActivity;
import app.zalletix.view.member.giftmoney.withdraw.WithDrawGiftActivity;
import app.zalletix.view.member.giftmoney.withdraw.record.WithDrawRecordActivity;
import app.zalletix.view.sharemoney.ListRows;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.u1city.module.common.StandardCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static app.zalletix.view.sharemoney.ListRows.failNextPageThenRetry;
import static app.zalletix.view.sharemoney.ListRows.row;
import static app.zalletix.view.sharemoney.ListRows.scrollToEnd;
import static app.zalletix.view.sharemoney.ListRows.text;
import static app.zalletix.view.sharemoney.ListRows.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyGiftMoneyActivityTest {
  private StubApiServer server;
  private MyGiftMoneyActivity activity;
  /**
   * The decor view is the root that the ListRows text lookups search by view id.
   */
  private View screen;

  @Before
  public void openGiftMoney() throws Exception {
    server = TestHost.startServer();
    activity = Robolectric.buildActivity(MyGiftMoneyActivity.class).setup().get();
    screen = activity.getWindow().getDecorView();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * Tabs count from 0. Returns the tab's list, found by account_detail_frag_rv, once it holds the
   * given number of rows.
   */
  private RecyclerView showTab(int tab, int rows) throws Exception {
    return ListRows.showTab((ViewPager) activity.findViewById(R.id.account_detail_main_vp), tab, rows, R.id.account_detail_frag_rv);
  }

  @Test
  public void opensWithTheBalanceTipAndWithdrawButtonAndTheIncomePaged() throws Exception {
    RecyclerView income = showTab(0, 10);
    assertEquals("128.50", text(screen, R.id.tv_enable_withdraw_money));
    assertEquals("首次提现请先绑定微信", text(screen, R.id.tv_first_band_tip));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_with_draw).getVisibility());
    assertEquals("拼团红包-燕麦片", text(row(income, 0), R.id.account_detail_consumption_title_tv));
    assertEquals("2026-12-14 12:00:00", text(row(income, 0), R.id.account_detail_consumption_time_tv));
    assertEquals("+￥12.50", text(row(income, 0), R.id.account_detail_consumption_money_tv));
    // Scrolling to the end loads the next page: 10 + 2 = 12 rows.
    scrollToEnd(income);
    waitForRows(income, 12);
  }

  @Test
  public void theHeaderFollowsTheAnswersOfATabsRefresh() throws Exception {
    RecyclerView income = showTab(0, 10);
    // A one-element array lets the anonymous callback set a flag that the waiting Callable reads.
    final boolean[] withdrawn = {false};
    // The withdrawal goes straight through the API and not through the screen, so nothing on the
    // screen reloads the header.
    ApiManager.getInstance().submitWechatWithdraw("20", new StandardCallback(activity) {
      @Override
      public void onResult(com.u1city.module.common.ResponseResult response) {
        withdrawn[0] = true;
      }
    });
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return withdrawn[0];
      }
    });
    // The header still shows the old balance until something refreshes it.
    assertEquals("128.50", text(screen, R.id.tv_enable_withdraw_money));
    ((SmartRefreshLayout) income.getParent()).autoRefresh();
    waitForRows(income, 10);
    assertEquals("108.50", text(screen, R.id.tv_enable_withdraw_money));
  }

  @Test
  public void thePendingAndExpiredTabsListTheirOwnEntries() throws Exception {
    // The first tab's page has arrived before the pager lets go of that tab's views.
    showTab(0, 10);
    RecyclerView pending = showTab(1, 2);
    assertEquals("2026-12-11 09:00:00", text(row(pending, 0), R.id.account_detail_consumption_time_tv));
    assertEquals("￥8.80", text(row(pending, 0), R.id.account_detail_consumption_money_tv));

    RecyclerView expired = showTab(2, 2);
    // Expired rows put labels in front of their times and reason, unlike income and pending rows.
    assertEquals("获得时间：2026-10-20 16:00:00", text(row(expired, 0), R.id.account_detail_consumption_time_tv));
    assertEquals("失效时间：2026-10-27 16:00:00", text(row(expired, 0), R.id.effect_time_tv));
    assertEquals("失效原因：拼团未成功", text(row(expired, 0), R.id.effect_reason_tv));
    assertEquals("￥5.50", text(row(expired, 0), R.id.account_detail_consumption_money_tv));
  }

  @Test
  public void anEntryOpensItsDetailAndTheButtonsTheirScreens() throws Exception {
    RecyclerView income = showTab(0, 10);
    // The second income row's button opens the entry's detail and passes the record id 7002 as the
    // "recordId" extra.
    row(income, 1).findViewById(R.id.account_detail_consumption_to_pay_order_tv).performClick();
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertEquals(GiftMoneyDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("7002", detail.getStringExtra("recordId"));

    // Each call to getNextStartedActivity takes one recorded intent, so the two button intents are
    // checked in the order the buttons were clicked.
    activity.findViewById(R.id.tv_with_draw).performClick();
    assertEquals(WithDrawGiftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    activity.findViewById(R.id.tv_with_draw_record).performClick();
    assertEquals(WithDrawRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aFailedNextIncomePageOffersARetryThatAppendsIt() throws Exception {
    // Starts from the 10 rows of the first income page. The helper makes the next page fail, then
    // retries, and expects 12 rows.
    failNextPageThenRetry(server, showTab(0, 10), 12);
  }
}
