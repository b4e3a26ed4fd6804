/*
 * Tests for the conversation list screen. It connects the IM client with a token from the stub
 * server and lists the customer's guider conversations. openMessages first drops any connection
 * left by an earlier test, starts the server, runs the activity through setup and waits for three
 * rows; close pauses, stops and destroys the activity, then stops the server. The tests cover the
 * row order with the customer's own guider first, reloads on pull-to-refresh and on a
 * RongMessageNumEvent, swipe-to-delete, opening a chat, and a failed token request. Rows are read
 * only after a manual measure and layout.
 */
package app.zalletix.view.message;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.stub.StubApiServer;
import app.zalletix.utils.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.u1city.rongcloud.RongConversationManager;
import com.u1city.rongcloud.event.RongMessageNumEvent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyConversationActivityTest {
  private StubApiServer server;
  /**
   * The controller is kept so that close can run the activity through pause, stop and destroy.
   */
  private ActivityController<MyConversationActivity> controller;
  private RecyclerView list;
  private SmartRefreshLayout refresh;

  @Before
  public void openMessages() throws Exception {
    // The IM client's connection outlives a test in the sandbox, as AppSession does.
    RongIMClient.getInstance().disconnect();
    server = TestHost.startServer();
    controller = Robolectric.buildActivity(MyConversationActivity.class).setup();
    list = (RecyclerView) controller.get().findViewById(R.id.main_ex);
    refresh = (SmartRefreshLayout) controller.get().findViewById(R.id.main_layout);
    waitForRows(3);
  }

  @After
  public void close() {
    controller.pause().stop().destroy();
    server.stop();
  }

  private BaseQuickAdapter adapter() {
    return (BaseQuickAdapter) list.getAdapter();
  }

  private void waitForRows(final int rows) throws Exception {
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // Also waits for the refresh to end, so a reload still in flight does not pass early.
        return adapter().getData().size() == rows && !refresh.isRefreshing();
      }
    });
  }

  /**
   * Measures and lays out on every call, since earlier deletes or touches may have changed the
   * rows since the last pass.
   */
  private View row(int position) {
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private String name(int position) {
    return ((TextView) row(position).findViewById(R.id.tv_item_message_name)).getText().toString();
  }

  /**
   * count[0] is read right after the call, so this relies on the loader calling the listener
   * before loadConversations returns. A failure yields -1.
   */
  private int imConversations() {
    final int[] count = new int[1];
    RongConversationManager.getInstance().getConversationLoader().loadConversations(new RongConversationManager.OnRongConversationListener() {
      @Override
      public void getConversationListSuccess(List<Conversation> conversations) {
        count[0] = conversations.size();
      }

      @Override
      public void getConversationListFail() {
        count[0] = -1;
      }
    });
    return count[0];
  }

  private void touch(int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    // Uses the same time for down and event time, with no meta keys.
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
  }

  @Test
  public void opensConnectedWithTheGuidersOwnGuiderFirst() {
    assertTrue(RongIMClient.getInstance().isConnected());
    assertEquals("rc1001-Yq7vD2kP", AppUtils.getCachedRongToken());
    // The IM holds dg_802, dg_801, dg_803; the customer's guider is 801.
    assertEquals("导购 王芳", name(0));
    assertEquals("导购 李明", name(1));
    assertEquals("导购 赵雪", name(2));
    assertNotNull(((ImageView) row(0).findViewById(R.id.iv_item_message_logo)).getDrawable());
  }

  @Test
  public void pullToRefreshAndANewMessageEventReload() throws Exception {
    // Removes the conversation only in the IM client, so the list shows it until the refresh.
    RongConversationManager.getInstance().removeConversation("dg_803");
    refresh.autoRefresh();
    waitForRows(2);

    RongConversationManager.getInstance().removeConversation("dg_802");
    // The event reloads the list with no pull.
    EventBus.getDefault().post(new RongMessageNumEvent());
    waitForRows(1);
    assertEquals("导购 王芳", name(0));
  }

  @Test
  public void slidingARowShowsItsDeleteButtonWhichRemovesTheConversation() throws Exception {
    View row = row(1);
    View delete = row.findViewById(R.id.tv_item_message_delete);
    // The vertical middle of row 1, so every touch lands on that row.
    float y = row.getTop() + row.getHeight() / 2f;
    // Drags 300 px to the left in two moves, then releases. The row settles open with scrollX
    // equal to the delete button's width.
    touch(MotionEvent.ACTION_DOWN, 400, y);
    touch(MotionEvent.ACTION_MOVE, 300, y);
    touch(MotionEvent.ACTION_MOVE, 100, y);
    touch(MotionEvent.ACTION_UP, 100, y);
    assertTrue(delete.getWidth() > 0);
    assertEquals(delete.getWidth(), row.getScrollX());

    // Deleting removes the conversation from the adapter and the IM client alike (3 → 2), so the
    // third guider moves up to row 1.
    delete.performClick();
    assertEquals(2, adapter().getData().size());
    assertEquals(2, imConversations());
    assertEquals("导购 赵雪", name(1));

    // Deleting the last rows shows the empty view.
    row(1).findViewById(R.id.tv_item_message_delete).performClick();
    row(0).findViewById(R.id.tv_item_message_delete).performClick();
    assertEquals(0, imConversations());
    assertEquals("暂无联系人", ((TextView) row(0).findViewById(R.id.empty_view_tv)).getText().toString());
  }

  @Test
  public void tappingARowOpensTheChatWithThatGuider() {
    // Tapping row 1 opens the chat and passes dg_802 as the TARGET_ID extra.
    row(1).performClick();
    Intent chat = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("dg_802", chat.getStringExtra(ChatActivity.TARGET_ID));
  }

  @Test
  public void aFailedTokenRequestStopsTheRefreshAndKeepsTheRows() throws Exception {
    // With no connection and a blank cached token, the refresh must fetch a new token, and that
    // request fails because the server is unavailable.
    RongIMClient.getInstance().disconnect();
    AppUtils.cacheRongToken("");
    server.setUnavailable(true);
    refresh.autoRefresh();
    TestHost.settle(300);
    assertFalse(refresh.isRefreshing());
    // The failed refresh keeps the three rows.
    assertEquals(3, adapter().getData().size());
  }
}
