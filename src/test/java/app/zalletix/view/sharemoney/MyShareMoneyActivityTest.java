package app.zalletix.view.sharemoney;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.sharemoney.withdraw.ShareWithDrawGiftActivity;
import app.zalletix.view.sharemoney.withdraw.record.ShareWithDrawRecordActivity;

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
public class MyShareMoneyActivityTest {
  private StubApiServer server;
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

  /** The list of a tab, once the tab is shown and its refresh has ended with the rows. */
  private RecyclerView showTab(int tab, final int rows) throws Exception {
    ViewPager pager = (ViewPager) activity.findViewById(R.id.account_detail_main_vp);
    pager.setCurrentItem(tab, false);
    final View page = ((MyShareMoneyFragmentPageAdapter) pager.getAdapter()).getItem(tab).getView();
    final RecyclerView list = (RecyclerView) page.findViewById(R.id.account_detail_frag_rv);
    waitForRows(page, list, rows);
    return list;
  }

  private static void waitForRows(View page, final RecyclerView list, final int rows) throws Exception {
    final SmartRefreshLayout refresh = (SmartRefreshLayout) page.findViewById(R.id.account_detail_frag_srl);
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == rows
            && !refresh.isRefreshing();
      }
    });
  }

  private static void scrollTo(RecyclerView list, int position) {
    list.scrollToPosition(position);
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
  }

  private static String text(RecyclerView list, int position, int viewId) {
    scrollTo(list, position);
    return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
  }

  private String text(int viewId) {
    return ((TextView) activity.findViewById(viewId)).getText().toString();
  }

  @Test
  public void opensWithTheBonusAndTheSettledEntriesPagedWithPullToRefresh() throws Exception {
    RecyclerView list = showTab(0, 10);
    assertEquals("128.50", text(R.id.tv_enable_withdraw_money));
    assertEquals("奖金结算后即可提现", text(R.id.tv_first_band_tip));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_with_draw).getVisibility());
    assertEquals("好友购买燕麦片", text(list, 0, R.id.account_detail_consumption_title_tv));
    assertEquals("下单时间：2026-11-28 09:30:00", text(list, 0, R.id.account_detail_consumption_time_tv));
    assertEquals("结算时间：2026-12-14 09:30:00", text(list, 0, R.id.account_detail_consumption_settle_time_tv));
    assertEquals("+￥1.50", text(list, 0, R.id.account_detail_consumption_money_tv));

    View page = (View) list.getParent();
    scrollTo(list, list.getAdapter().getItemCount() - 1);
    waitForRows(page, list, 12);
    assertEquals("好友购买燕麦饼干", text(list, 11, R.id.account_detail_consumption_title_tv));

    // Back at the top the load-more footer is out of view, so no later page can follow the refresh.
    scrollTo(list, 0);
    TestHost.settle(100);
    ((SmartRefreshLayout) page).autoRefresh();
    waitForRows(page, list, 10);
  }

  @Test
  public void thePendingAndExpiredTabsListTheirOwnEntries() throws Exception {
    RecyclerView pending = showTab(1, 3);
    assertEquals("下单时间：2026-12-10 10:00:00", text(pending, 0, R.id.account_detail_consumption_time_tv));
    assertEquals("￥4.20", text(pending, 0, R.id.account_detail_consumption_money_tv));

    RecyclerView expired = showTab(2, 2);
    assertEquals("失效时间：2026-10-25 15:00:00", text(expired, 0, R.id.effect_time_tv));
    assertEquals("失效原因：订单已退款", text(expired, 0, R.id.effect_reason_tv));
    assertEquals("￥2.80", text(expired, 0, R.id.account_detail_consumption_money_tv));
  }

  @Test
  public void withdrawAndRecordsOpenTheirScreens() {
    activity.findViewById(R.id.tv_with_draw).performClick();
    assertEquals(ShareWithDrawGiftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    activity.findViewById(R.id.tv_with_draw_record).performClick();
    assertEquals(ShareWithDrawRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
