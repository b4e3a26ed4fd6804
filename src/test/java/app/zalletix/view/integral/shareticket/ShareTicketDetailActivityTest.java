/*
 * Tests the detail of one share ticket, opened with its record id as the "recordId" extra. open()
 * waits until the coupon tip text is non-empty, which shows that the detail has loaded, and
 * returns the window's root for lookups. Ticket 501 still has room and can be shared; ticket 503
 * has reached its limit, so inviting is refused.
 */
package app.zalletix.view.integral.shareticket;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.core.AppSession;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.integral.PointsViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import moncity.umengcenter.share.view.ShareDialog;

import static app.zalletix.view.integral.PointsViews.assertOpened;
import static app.zalletix.view.integral.PointsViews.later;
import static app.zalletix.view.integral.PointsViews.latestDialog;
import static app.zalletix.view.integral.PointsViews.row;
import static app.zalletix.view.integral.PointsViews.tapText;
import static app.zalletix.view.integral.PointsViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ShareTicketDetailActivityTest {
  private StubApiServer server;
  private ShareTicketDetailActivity activity;

  @Before
  public void startServer() throws Exception {
    server = TestHost.startServer();
  }

  @After
  public void stopServer() {
    PointsViews.stop(server);
  }

  private View open(String recordId) throws Exception {
    Intent intent = new Intent().putExtra("recordId", recordId);
    activity = Robolectric.buildActivity(ShareTicketDetailActivity.class, intent).setup().get();
    final View screen = activity.getWindow().getDecorView();
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // Empty text means the answer has not arrived yet, and any text counts as loaded.
        return text(screen, R.id.tv_coupon_tips).length() > 0;
      }
    });
    return screen;
  }

  @Test
  public void showsTheTicketItsFriendsAndInvitesMore() throws Exception {
    View screen = open("501");
    assertEquals("邀请3位好友，好友可得购物优惠券", text(screen, R.id.tv_coupon_tips));
    assertEquals("满99减20", text(screen, R.id.tv_share_exchange_tips1));
    assertEquals(View.GONE, screen.findViewById(R.id.tv_fetch_all).getVisibility());
    assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rv_share_ticket)).getAdapter().getItemCount());
    // Friends' phone numbers are shown masked.
    assertEquals("138****0001", text(row((RecyclerView) screen.findViewById(R.id.rv_share_ticket_friend), 0), R.id.tv_phone));

    // The invite button opens the share dialog; copying puts the coupon link for detail 501 with
    // agent A1001 on the clipboard and confirms with a toast.
    screen.findViewById(R.id.tv_show_invite).performClick();
    tapText(latestDialog(), "复制链接");
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(AppSession.getBaseUrl() + "/coupon/vacToGet?couponDetailId=501&shareAgentId=A1001",
        clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());

    later();
    screen.findViewById(R.id.toolbar_right_layout).performClick();
    assertOpened(activity, MyShareJobActivity.class);
  }

  @Test
  public void aTicketAllFriendsGotInvitesNoMore() throws Exception {
    View screen = open("503");
    // The fetch-all marker is visible for the ticket that reached its limit, and then the invite
    // shows a toast instead of the share dialog.
    assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_fetch_all).getVisibility());
    later();
    screen.findViewById(R.id.tv_show_invite).performClick();
    assertEquals("领取人数已达上限，无法再次邀请好友", ShadowToast.getTextOfLatestToast());
    // Whatever dialog came last must not be a ShareDialog; this also holds when no dialog was
    // shown, since instanceof is false on null.
    assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
  }
}
