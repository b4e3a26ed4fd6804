/*
 * Tests the feedback screen. Each test starts the stub server and opens the screen, and submit
 * types the text and taps submit. Outcomes are read from the server's advices records and from
 * toasts.
 */
package app.zalletix.view.settings;

import android.os.Build;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.stub.StubApiServer;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest {
  private StubApiServer server;
  /**
   * Opened afresh before each test, after the server has started, so its requests reach that
   * server.
   */
  private OpinionActivity screen;

  @Before
  public void openFeedback() throws Exception {
    server = TestHost.startServer();
    screen = Robolectric.buildActivity(OpinionActivity.class).setup().get();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private void submit(String text) {
    ((EditText) screen.findViewById(R.id.et_opinion_content)).setText(text);
    screen.findViewById(R.id.bt_submit).performClick();
  }

  @Test
  public void feedbackReachesTheServerWithTheDeviceAndClosesTheScreen() throws Exception {
    // The surrounding spaces are trimmed before sending, while the inner space, the ampersand and
    // the percent sign reach the server unchanged.
    submit("  希望增加夜间模式 & 100%  ");
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return screen.isFinishing();
      }
    });
    JsonObject advice = server.records("advices").get(0).getAsJsonObject();
    assertEquals("希望增加夜间模式 & 100%", advice.get("content").getAsString());
    // The customer id comes from the signed-in session, not from anything typed.
    assertEquals(1001, advice.get("customerId").getAsInt());
    // Device model and OS version are taken from Build as the screen runs.
    assertEquals(Build.MODEL, advice.get("deviceModel").getAsString());
    assertEquals("android", advice.get("system").getAsString());
    assertEquals(Build.VERSION.RELEASE, advice.get("version").getAsString());
    assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void emptyOrOverlongFeedbackIsRefused() throws Exception {
    // Text made only of spaces counts as empty.
    submit("   ");
    assertEquals("请输入您的宝贵意见", ShadowToast.getTextOfLatestToast());
    // Taps closer than a second apart count once.
    Thread.sleep(1100);
    // 201 characters, one more than the screen accepts.
    submit(new String(new char[201]).replace('\0', '字'));
    assertEquals("意见描述已超过200字", ShadowToast.getTextOfLatestToast());
    TestHost.settle(200);
    assertFalse(screen.isFinishing());
    // Neither refused submission reaches the server.
    assertEquals(0, server.records("advices").size());
  }
}
