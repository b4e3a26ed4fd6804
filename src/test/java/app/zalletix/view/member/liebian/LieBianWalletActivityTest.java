/*
 * Tests for the wallet list screen, a RecyclerView with a BaseQuickAdapter inside a
 * SmartRefreshLayout. openWallet waits for the first page of 10 rows. Scrolling to the end appends
 * a second page of 3, and the next scroll shows the end footer instead of loading more.
 * Pull-to-refresh reloads from page one, and a server error ends the refresh without clearing the
 * rows.
 */
package app.zalletix.view.member.liebian;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.stub.StubApiServer;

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
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class LieBianWalletActivityTest {
  private StubApiServer server;
  private LieBianWalletActivity activity;
  private RecyclerView list;
  private SmartRefreshLayout refresh;

  @Before
  public void openWallet() throws Exception {
    server = TestHost.startServer();
    activity = Robolectric.buildActivity(LieBianWalletActivity.class).setup().get();
    list = (RecyclerView) activity.findViewById(R.id.rcv_liebian_wallet);
    refresh = (SmartRefreshLayout) activity.findViewById(R.id.srl_liebian_wallet);
    waitForRows(10);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private BaseQuickAdapter adapter() {
    return (BaseQuickAdapter) list.getAdapter();
  }

  private void waitForRows(final int rows) throws Exception {
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // The refresh must also have finished, so a reload still in flight does not pass early on
        // an unchanged row count.
        return adapter().getData().size() == rows && !refresh.isRefreshing();
      }
    });
  }

  /**
   * Scrolls to the position, then measures and lays out at exactly 480 by 800 so that position's
   * holder is bound; without this, findViewHolderForAdapterPosition returns null.
   */
  private String text(int position, int viewId) {
    list.scrollToPosition(position);
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).getText().toString();
  }

  @Test
  public void opensWithTheFirstPageFormattedByTheAdapter() {
    assertEquals("邀请好友返利红包", text(0, R.id.account_detail_consumption_title_tv));
    assertEquals("交易号：LB2026001200", text(0, R.id.account_detail_consumption_trade_no_tv));
    assertEquals("2026-11-28 10:00:00", text(0, R.id.account_detail_consumption_time_tv));
    assertEquals("已到账", text(0, R.id.account_detail_consumption_to_pay_order_tv));
    // An arrived entry's amount has a "+ " prefix; the pending entry below shows a plain amount in
    // #333333.
    assertEquals("+ 2.00", text(0, R.id.account_detail_consumption_money_tv));
    // Row 1 is read directly because the text calls above have already laid it out.
    TextView pendingAmount = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.account_detail_consumption_money_tv);
    assertEquals("3.25", pendingAmount.getText().toString());
    assertEquals(Color.parseColor("#333333"), pendingAmount.getCurrentTextColor());
  }

  @Test
  public void scrollingToTheEndAppendsTheNextPageThenStops() throws Exception {
    // Scrolling to the last row triggers load-more: 10 + 3 = 13.
    list.scrollToPosition(adapter().getItemCount() - 1);
    waitForRows(13);
    // substring(4) drops the four-character label. Position 10 is the first row of the second
    // page.
    assertEquals("LB2026001190", text(10, R.id.account_detail_consumption_trade_no_tv).substring(4));

    list.scrollToPosition(adapter().getItemCount() - 1);
    TestHost.settle(300);
    assertEquals(13, adapter().getData().size());
    // The footer sits after the 13 data rows, at position 13, and shows the end view, not the
    // loading view.
    View footer = list.findViewHolderForAdapterPosition(13).itemView;
    assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_load_end_view).getVisibility());
    assertEquals(View.GONE, footer.findViewById(R.id.load_more_loading_view).getVisibility());
  }

  @Test
  public void pullToRefreshReloadsFromPageOne() throws Exception {
    list.scrollToPosition(adapter().getItemCount() - 1);
    waitForRows(13);
    // Back at the top the load-more footer is out of view, so no later page can follow the refresh.
    text(0, R.id.account_detail_consumption_trade_no_tv);
    TestHost.settle(100);

    // autoRefresh() fires the listener that a pull fires once the support library's spinner settles.
    refresh.autoRefresh();
    waitForRows(10);
    assertEquals("交易号：LB2026001200", text(0, R.id.account_detail_consumption_trade_no_tv));
    // Once page one has reloaded, the presenter's page index reads 2.
    assertEquals(2, activity.getPresenter().getPageIndex());
  }

  @Test
  public void aServerErrorStopsTheRefreshAndKeepsTheRows() throws Exception {
    // From here the stub answers requests with errors.
    server.setUnavailable(true);
    refresh.autoRefresh();
    TestHost.settle(300);
    assertFalse(refresh.isRefreshing());
    // The failed refresh leaves the 10 loaded rows in place.
    assertEquals(10, adapter().getData().size());
    assertEquals("邀请好友返利红包", text(0, R.id.account_detail_consumption_title_tv));
  }
}
