/*
 * Tests for the withdrawal records list: its first page of 20 rows, newest first, how each row is
 * formatted, and paging to 22 rows, including a failed next page that recovers through the
 * ListRows retry helper. The server is started before each activity is built and stopped after
 * each test.
 */
package app.zalletix.view.member.giftmoney.withdraw.record;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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

import static app.zalletix.view.sharemoney.ListRows.failNextPageThenRetry;
import static app.zalletix.view.sharemoney.ListRows.row;
import static app.zalletix.view.sharemoney.ListRows.scrollToEnd;
import static app.zalletix.view.sharemoney.ListRows.text;
import static app.zalletix.view.sharemoney.ListRows.waitForRows;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WithDrawRecordActivityTest {
  private StubApiServer server;

  @Before
  public void startServer() throws Exception {
    server = TestHost.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void theWithdrawalsAreListedNewestFirstTwentyAPage() throws Exception {
    WithDrawRecordActivity activity = Robolectric.buildActivity(WithDrawRecordActivity.class).setup().get();
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_with_draw);
    waitForRows(list, 20);
    // Row 0 shows its status, a minus-signed amount with a space, and labelled apply and transfer
    // times.
    assertEquals("已到账", text(row(list, 0), R.id.tv_status));
    assertEquals("- ￥10.00", text(row(list, 0), R.id.tv_money));
    assertEquals("申请时间：2026-11-28 10:00:00", text(row(list, 0), R.id.tv_apply_time));
    assertEquals("转账时间：2026-11-28 15:00:00", text(row(list, 0), R.id.tv_operate_time));
    // A failed withdrawal, at row 2, puts its labelled failure reason in the operate-time view,
    // drawn in red.
    assertEquals("失败原因：微信账户未实名", text(row(list, 2), R.id.tv_operate_time));
    assertEquals(Color.parseColor("#FF5252"), ((TextView) row(list, 2).findViewById(R.id.tv_operate_time)).getCurrentTextColor());

    // Reaching the end loads the second page, which holds only 2 rows: 20 + 2 = 22.
    scrollToEnd(list);
    waitForRows(list, 22);
    // The last row holds the oldest apply time.
    assertEquals("申请时间：2026-11-07 10:00:00", text(row(list, 21), R.id.tv_apply_time));
  }

  @Test
  public void aFailedNextPageOffersARetryThatAppendsIt() throws Exception {
    WithDrawRecordActivity activity = Robolectric.buildActivity(WithDrawRecordActivity.class).setup().get();
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_with_draw);
    // The first page must be complete before the helper makes the next page fail.
    waitForRows(list, 20);
    failNextPageThenRetry(server, list, 22);
  }
}
