/*
 * Tests the account cancellation request. open builds the screen and gives its status request 300
 * ms to be answered. applyWith types a remark, taps the disable button and confirms the
 * MaterialDialog's positive button. Outcomes are read from the stub server's first profiles
 * record, through its cancelStatus and cancelRemark fields, and from toasts.
 */
package app.zalletix.view.settings;

import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.stub.StubApiServer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAccountDisableActivityTest {
  private StubApiServer server;

  @Before
  public void startServer() throws Exception {
    server = TestHost.startServer();
  }

  @After
  public void stopServer() {
    // ButterKnife takes clicks again, in every screen, only once the main looper has run.
    shadowOf(getMainLooper()).idle();
    server.stop();
  }

  /** Opens the screen once the account's status has come. */
  private static MyAccountDisableActivity open() throws Exception {
    MyAccountDisableActivity screen = Robolectric.buildActivity(MyAccountDisableActivity.class).setup().get();
    // This is a fixed wait, not a condition, so the status must arrive within it for the later
    // checks to hold.
    TestHost.settle(300);
    return screen;
  }

  private static void applyWith(MyAccountDisableActivity screen, String remark) {
    ((EditText) screen.findViewById(R.id.remark_et)).setText(remark);
    screen.findViewById(R.id.btn_disable).performClick();
    // The cast assumes the disable click opened a MaterialDialog, which is the one the positive
    // button belongs to.
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    dialog.getActionButton(DialogAction.POSITIVE).performClick();
  }

  private JsonObject profile() {
    return server.records("profiles").get(0).getAsJsonObject();
  }

  @Test
  public void anApplicationIsRecordedOnceAndClosesTheScreen() throws Exception {
    final MyAccountDisableActivity screen = open();
    applyWith(screen, "不再使用");
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return screen.isFinishing();
      }
    });
    // An accepted request moves the status from "0" to "1" and stores the remark exactly as typed.
    assertEquals("1", profile().get("cancelStatus").getAsString());
    assertEquals("不再使用", profile().get("cancelRemark").getAsString());

    MyAccountDisableActivity again = open();
    // A reopened screen reads status "1" and refuses with a toast instead of opening the dialog
    // again.
    again.findViewById(R.id.btn_disable).performClick();
    assertEquals("已经提交过申请，请耐心等待！", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aRemarkOverTwoHundredCharactersIsRefused() throws Exception {
    MyAccountDisableActivity screen = open();
    // 201 chars: the zero chars of the new array are all replaced by one character, giving one
    // more than the 200 allowed.
    applyWith(screen, new String(new char[201]).replace('\0', '字'));
    TestHost.settle(200);
    assertEquals("意见描述请保持在200字以内", ShadowToast.getTextOfLatestToast());
    assertFalse(screen.isFinishing());
    // The refused remark leaves the status at "0" on the server.
    assertEquals("0", profile().get("cancelStatus").getAsString());
  }
}
