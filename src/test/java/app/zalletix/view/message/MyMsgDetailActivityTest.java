/*
 * Tests the message detail screen under Robolectric against a stub API server that is started
 * before each test and stopped after it. Each test opens the screen with a messageId extra through
 * open, which returns only once the loading dialog has closed. It then reads shown texts with
 * text, or taps a view with tap, which hands back the intent that the click started. The
 * assertions cover which fields each kind of message fills or hides, and which screen each button
 * or link opens with which extras.
 */
package app.zalletix.view.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.homepage.custompage.CustomPageActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.order.OrderCenterActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyMsgDetailActivityTest {
  /**
   * Assigned in startServer before every test and stopped in stopServer after it, so each test
   * talks to its own server.
   */
  private StubApiServer server;

  @Before
  public void startServer() throws Exception {
    server = TestHost.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** Opens the message and waits until its answer has been shown. */
  private MyMsgDetailActivity open(String messageId) throws Exception {
    Intent intent = new Intent().putExtra("messageId", messageId);
    // setup() runs create, start and resume, so the screen has already sent its request when the
    // polling below begins.
    MyMsgDetailActivity activity = Robolectric.buildActivity(MyMsgDetailActivity.class, intent).setup().get();
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // The closing of the loading dialog is taken as the sign that the answer has been shown.
        // This relies on the screen having shown a dialog while loading, because getLatestDialog
        // would otherwise give null.
        return !ShadowDialog.getLatestDialog().isShowing();
      }
    });
    return activity;
  }

  private static String text(MyMsgDetailActivity activity, int viewId) {
    return ((TextView) activity.findViewById(viewId)).getText().toString();
  }

  /** Taps the view and returns the screen it opened. */
  private static Intent tap(MyMsgDetailActivity activity, int viewId) {
    activity.findViewById(viewId).performClick();
    // getNextStartedActivity removes the intent from the shadow's queue, so each tap sees only
    // what its own click started. It gives null when the click started nothing.
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void aFeedbackMessageShowsTheReplyWithTheFeedback() throws Exception {
    MyMsgDetailActivity activity = open("m1");
    assertEquals("商家回复了您的反馈", text(activity, R.id.textTitle));
    assertEquals("2026-11-20 09:30", text(activity, R.id.textDate));
    assertEquals("感谢您的建议，本店周末营业时间已延长至22:00。", text(activity, R.id.textContent));
    // Only a feedback message shows the block with the user's own feedback, and it offers no go-to
    // button.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_my_msg_detail_feed_back_content_ll).getVisibility());
    assertEquals("希望周末能延长营业时间。", text(activity, R.id.activity_my_msg_detail_feed_back_content_tv));
    assertEquals(View.GONE, activity.findViewById(R.id.tv_togo).getVisibility());
  }

  @Test
  public void pointsAndCouponMessagesOpenPointsAndTheirCouponType() throws Exception {
    MyMsgDetailActivity points = open("m2");
    assertEquals("积分到账提醒", text(points, R.id.textTitle));
    assertEquals("本次获得积分 50", text(points, R.id.tv_mymsgdetailcontent));
    // The check button of a points message leads to the points screen.
    assertEquals(IntegralParadiseActivity.class.getName(), tap(points, R.id.tv_check).getComponent().getClassName());

    Intent coupons = tap(open("m3"), R.id.tv_check);
    assertEquals(NewCouponActivity.class.getName(), coupons.getComponent().getClassName());
    // The extra is read with a default of 0, so a missing CouponType fails here instead of passing
    // silently.
    assertEquals(2, coupons.getIntExtra("CouponType", 0));
  }

  @Test
  public void linkedMessagesOpenTheirLinkTargets() throws Exception {
    assertEquals(OrderCenterActivity.class.getName(), tap(open("m4"), R.id.tv_togo).getComponent().getClassName());
    // A push message with link type "0" offers no button.
    assertEquals(View.GONE, open("m5").findViewById(R.id.tv_togo).getVisibility());

    Intent web = tap(open("m6"), R.id.tv_togo);
    assertEquals(U1CityWebViewActivity.class.getName(), web.getComponent().getClassName());
    // The page URL is built on the session's base URL, with the path and store id taken from the
    // message.
    assertEquals(AppSession.getBaseUrl() + "/activity/winter.html?storeId=3001",
        ((WebPageBean) web.getSerializableExtra(U1CityWebViewActivity.WEB_PAGE_BEAN)).getUrl());
    // The message id is passed on to the web screen along with the page.
    assertEquals("m6", web.getStringExtra("messageId"));
    // A web link without a page falls back to the message itself.
    assertEquals(MyMsgDetailActivity.class.getName(), tap(open("m9"), R.id.tv_togo).getComponent().getClassName());

    Intent product = tap(open("m7"), R.id.tv_togo);
    assertEquals(ProDetailActivity.class.getName(), product.getComponent().getClassName());
    // The product extras are all strings, including the item type and store id.
    assertEquals("9001", product.getStringExtra("itemId"));
    assertEquals("1", product.getStringExtra("ItemType"));
    assertEquals("3001", product.getStringExtra("storeId"));

    Intent page = tap(open("m8"), R.id.tv_togo);
    assertEquals(CustomPageActivity.class.getName(), page.getComponent().getClassName());
    // A custom-page link passes only its template id.
    assertEquals("tpl-12", page.getStringExtra("templateId"));
  }

  @Test
  public void anUnknownMessageShowsNothingAndEndsTheLoading() throws Exception {
    // The stub knows no message with this id, yet open still returns, so loading ends even when no
    // message comes back.
    MyMsgDetailActivity activity = open("m99");
    assertEquals("", text(activity, R.id.textTitle));
    assertEquals("", text(activity, R.id.textContent));
  }
}
