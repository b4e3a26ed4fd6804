/*
 * Robolectric tests for the profile screen against a stub API server. Each test opens
 * MyInfoActivity and waits until the birthday text is filled, which marks the profile as loaded.
 * Edits go through MyInfoEditActivity started for a result. The test fills in and saves that
 * screen, delivers its result back by hand, and then polls the server's "profiles" record until
 * the field changes. Avatar tests grant the picture permissions and answer the gallery pick with a
 * content URI whose stream is registered, then wait for the upload or its failure. The activity
 * field, the server, AppSession.userInfo and the latest toast are shared between the helpers and
 * the tests.
 */
package app.zalletix.view.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.core.AppSession;
import app.zalletix.stub.StubApiServer;

import com.google.gson.JsonObject;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {
  /**
   * Three permissions, in the same order as the three denial codes the refused-permission test
   * sends back.
   */
  private static final String[] PICTURE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
  private StubApiServer server;
  private MyInfoActivity activity;

  @Before
  public void openMyInfo() throws Exception {
    server = TestHost.startServer();
    activity = open();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * The profile arrives asynchronously, so the screen is returned only once the birthday text is
   * non-empty.
   */
  private MyInfoActivity open() throws Exception {
    final MyInfoActivity screen = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return text(screen, R.id.tv_birthday).length() > 0;
      }
    });
    return screen;
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private JsonObject profile() {
    // Read from the server on every call, so a polling condition sees the record as it changes.
    return server.records("profiles").get(0).getAsJsonObject();
  }

  /** Opens the editor as the row asks, saves the value in it, and hands its answer back. */
  private Intent edit(int row, String value) {
    // Tapping a row starts the editor for a result, and the request is captured with its intent.
    activity.findViewById(row).performClick();
    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
    // The editor is built from the very intent the row sent, so extras such as EditType and MyInfo
    // reach it.
    MyInfoEditActivity editor = Robolectric.buildActivity(MyInfoEditActivity.class, request.intent).setup().get();
    // A null value selects the gender path: the female radio button is tapped instead of text
    // being typed.
    if (value != null) {
      ((EditText) editor.findViewById(R.id.et_edit)).setText(value);
    } else {
      editor.findViewById(R.id.rb_female).performClick();
    }
    editor.findViewById(R.id.btn_save).performClick();
    // Saving must finish the editor, otherwise it has not set the result that is handed back next.
    assertTrue(editor.isFinishing());
    // receiveResult matches the request intent to call the activity's onActivityResult with the
    // editor's result code and intent.
    shadowOf(activity).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    return request.intent;
  }

  private void waitForProfile(final String field, final String value) throws Exception {
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // Polls until the server's stored field equals the expected string.
        return value.equals(profile().get(field).getAsString());
      }
    });
    // Gives the screen time to apply the server's answer before the caller asserts on views and
    // toasts.
    TestHost.settle(200);
  }

  @Test
  public void showsTheProfileFromTheServer() {
    assertEquals("Lin", text(activity, R.id.tv_name));
    assertEquals("林晓", text(activity, R.id.tv_real_name));
    assertEquals("男", text(activity, R.id.tv_gender));
    assertEquals("1992-03-08", text(activity, R.id.tv_birthday));
    assertEquals("13800001001", text(activity, R.id.tv_my_phone));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_complete_myInfo).getVisibility());
    // The completion tip offers 100 points.
    assertTrue(text(activity, R.id.tv_complete_myInfo).contains("100"));
  }

  @Test
  public void anEditedNicknameIsSavedShownAndEarnsThePoints() throws Exception {
    Intent started = edit(R.id.rtlt_name, "Lynn");
    assertEquals(MyInfoEditActivity.class.getName(), started.getComponent().getClassName());
    // The row sends EDIT_NAME as EditType and the current nickname as MyInfo.
    assertEquals(MyInfoActivity.EDIT_NAME, started.getIntExtra("EditType", 0));
    assertEquals("Lin", started.getStringExtra("MyInfo"));
    waitForProfile("nickName", "Lynn");
    assertEquals("Lynn", text(activity, R.id.tv_name));
    assertEquals("Lynn", AppSession.userInfo.getUserNick());
    assertEquals("完善个人资料  +100  积分", ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, activity.findViewById(R.id.rl_complete_myInfo).getVisibility());
    // After the reward is granted, the server's integralNum reads 0, whereas the closed-tip test
    // leaves it at 100.
    assertEquals(0, profile().get("integralNum").getAsInt());
  }

  @Test
  public void aPickedGenderIsSentInTheServersCode() throws Exception {
    edit(R.id.rtlt_gender, null);
    // The server stores the picked female gender as "x", while the screen shows 女, so the activity
    // converts between the two.
    waitForProfile("sex", "x");
    assertEquals("女", text(activity, R.id.tv_gender));
  }

  @Test
  public void theBirthdayChangesOnceThenTheServerForbidsIt() throws Exception {
    edit(R.id.rtlt_birthday, "1993-04-09");
    waitForProfile("birthDay", "1993-04-09");
    assertEquals("1993-04-09", text(activity, R.id.tv_birthday));

    // A fresh screen reloads the profile, and after one change the server no longer allows the
    // birthday to be edited.
    MyInfoActivity again = open();
    // Clears started intents, so the null check below can only pass if the tap itself started
    // nothing.
    shadowOf(again).clearNextStartedActivities();
    again.findViewById(R.id.rtlt_birthday).performClick();
    assertNull(shadowOf(again).getNextStartedActivity());
    assertEquals("不允许修改生日，请联系客服!", ShadowToast.getTextOfLatestToast());
  }

  /** Taps the avatar, picks a picture from the gallery and hands it back, permissions granted. */
  private void pickPicture() {
    Application app = RuntimeEnvironment.getApplication();
    // Granting up front lets the avatar tap skip the permission screen and go straight to the
    // chooser.
    shadowOf(app).grantPermissions(PICTURE_PERMISSIONS);
    activity.findViewById(R.id.my_info_image_rl).performClick();
    // Item 1 of the chooser is the gallery, which the ACTION_PICK check below confirms.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

    final Uri picture = Uri.parse("content://media/external/images/media/7");
    // Reading the picked URI yields the bytes of the default avatar drawable, so the activity has
    // a real image to upload.
    shadowOf(app.getContentResolver()).registerInputStreamSupplier(picture,
        () -> app.getResources().openRawResource(R.drawable.img_default_customer));
    shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
  }

  @Test
  public void aPickedPictureIsUploadedAsTheNewAvatar() throws Exception {
    pickPicture();
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return !profile().get("logo").getAsString().isEmpty();
      }
    });
    String logo = profile().get("logo").getAsString();
    // The uploaded logo's URL is the server base plus "images/", the phone number and an
    // underscore.
    assertTrue(logo, logo.startsWith(server.getBaseUrl() + "images/13800001001_"));
    assertEquals(logo, AppSession.userInfo.getCustomerLogo());
    // Both the current screen and a newly opened one must show a fetched bitmap rather than the
    // placeholder.
    waitForPicture(activity);
    waitForPicture(open());
  }

  @Test
  public void anUnansweredUploadClosesTheSpinnerAndSaysSo() throws Exception {
    // With the server stopped before the pick, the upload gets no answer and only the failure path
    // is left.
    server.stop();
    pickPicture();
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return "上传头像失败，请重试".equals(ShadowToast.getTextOfLatestToast());
      }
    });
    // The latest dialog is the upload spinner, which must be closed once the failure toast has
    // appeared.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void withoutItsProfileTheScreenTakesNoPicture() throws Exception {
    // With the server unavailable the profile never loads, so settle waits a fixed time instead of
    // polling for a condition.
    server.setUnavailable(true);
    activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
    TestHost.settle(300);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PICTURE_PERMISSIONS);
    activity.findViewById(R.id.my_info_image_rl).performClick();
    // Even with permissions granted, the tap opens no chooser while the profile is missing.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  /** The avatar shows a fetched picture, not the default one. */
  private static void waitForPicture(final Activity screen) throws Exception {
    // The placeholder bitmap is taken from the drawable, and the shown bitmap is compared with it
    // by reference.
    final Bitmap placeholder = ((BitmapDrawable) ContextCompat.getDrawable(screen, R.drawable.img_default_customer)).getBitmap();
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        Drawable shown = ((ImageView) screen.findViewById(R.id.my_info_image)).getDrawable();
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() != placeholder;
      }
    });
  }

  @Test
  public void aRefusedPermissionTellsTheUserAndOffersTheSettings() throws Exception {
    // No permissions are granted in this test, so the tap goes through the AndPermission screen.
    activity.findViewById(R.id.my_info_image_rl).performClick();
    // AndPermission's screen opens twice: to see whether to explain, then to ask.
    PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    asking = Robolectric.buildActivity(PermissionActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    // One denial code per requested permission, in the same order as PICTURE_PERMISSIONS.
    int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
    // The denial is delivered straight to the asking screen, using the request code it last asked
    // with.
    asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, PICTURE_PERMISSIONS, refused);
    // Lets the refusal callback run before the toast and the dialog are checked.
    TestHost.settle(100);
    assertEquals("权限申请失败", ShadowToast.getTextOfLatestToast());
    // Refused for good, so the settings dialog offers the way on, not the picture dialog.
    String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    assertTrue(message, message.contains("请您到设置页面手动申请"));
  }

  @Test
  public void aClosedProfileTipStaysClosed() throws Exception {
    // Closing the tip hides it at once without any edit being saved.
    activity.findViewById(R.id.iv_complete_myInfo_close).performClick();
    assertEquals(View.GONE, activity.findViewById(R.id.rl_complete_myInfo).getVisibility());

    MyInfoActivity again = open();
    // A newly opened screen keeps the tip hidden, and the server's integralNum is still 100
    // because no reward was granted.
    assertEquals(View.GONE, again.findViewById(R.id.rl_complete_myInfo).getVisibility());
    assertEquals(100, profile().get("integralNum").getAsInt());
  }
}
