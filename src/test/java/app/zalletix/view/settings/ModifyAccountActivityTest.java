/*
 * Tests the two-step change of the account's phone number. Step one verifies the old number with a
 * code and then starts the same screen again with pageType 2 and that code. Step two verifies the
 * new number, and the change is confirmed through a dialog. requestCode types a number, asks for a
 * code and copies in the code the stub server recorded for that number. confirm taps the confirm
 * button and then the dialog's right button. Results are read from the server's first customers
 * record and from the session, along with validation toasts and the country picker round trip.
 */
package app.zalletix.view.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.core.AppSession;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyAccountActivityTest {
  /**
   * After a refused change the stored mobile is expected to equal this value, so it has to match
   * the seed's first customer.
   */
  private static final String OLD_PHONE = "13800001001";
  private static final String NEW_PHONE = "13900002002";
  private StubApiServer server;

  @Before
  public void startServer() throws Exception {
    server = TestHost.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * Both steps use this one helper; they differ only in the extras of the intent.
   */
  private static ModifyAccountActivity open(Intent intent) {
    return Robolectric.buildActivity(ModifyAccountActivity.class, intent).setup().get();
  }

  private static void type(Activity screen, int id, String text) {
    ((TextView) screen.findViewById(id)).setText(text);
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /** Types the number, asks for a code, and types the code the number received. */
  private String requestCode(final Activity screen, final String phone) throws Exception {
    // Step two types into the same field id, so this helper serves both numbers.
    type(screen, R.id.activity_old_account_et, phone);
    screen.findViewById(R.id.activity_modify_account_verify_btn).performClick();
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // Two conditions must both hold: the server has recorded a code for the number, and the
        // button text contains the seconds unit, which means its countdown has started.
        return server.codeSentTo(phone) != null && text(screen, R.id.activity_modify_account_verify_btn).contains("秒");
      }
    });
    type(screen, R.id.activity_modify_account_verify_et, server.codeSentTo(phone));
    // The code is read back from the server, so the caller gets exactly the value that was typed.
    return server.codeSentTo(phone);
  }

  private static void confirm(Activity screen) {
    screen.findViewById(R.id.activity_modify_account_confirm_btn).performClick();
    // Assumes the confirm click opened a dialog; the latest dialog is the one that click produced.
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.tv_confirm_right).performClick();
  }

  private String mobileOnServer() {
    // The first customers record is taken to be the account being changed.
    return server.records("customers").get(0).getAsJsonObject().get("mobile").getAsString();
  }

  @Test
  public void theNumberChangesAfterBothNumbersAreVerified() throws Exception {
    ModifyAccountActivity stepOne = open(new Intent());
    String oldCode = requestCode(stepOne, OLD_PHONE);
    // In step one, confirm opens no dialog; it starts step two directly.
    stepOne.findViewById(R.id.activity_modify_account_confirm_btn).performClick();
    Intent next = shadowOf(stepOne).getNextStartedActivity();
    assertEquals(ModifyAccountActivity.class.getName(), next.getComponent().getClassName());
    // The extra is read with a default of 0, so 2 proves step two was asked for explicitly.
    assertEquals(2, next.getIntExtra("pageType", 0));
    // The old number's code is carried forward so step two can send it together with the new
    // number's code.
    assertEquals(oldCode, next.getStringExtra("oldVerifyCode"));

    final ModifyAccountActivity stepTwo = open(next);
    requestCode(stepTwo, NEW_PHONE);
    confirm(stepTwo);
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return stepTwo.isFinishing();
      }
    });
    // Finishing step two also finishes step one, so neither step is left on the back stack.
    assertTrue(stepOne.isFinishing());
    assertEquals(NEW_PHONE, mobileOnServer());
    // After the change the session's mobile is left empty, not set to the new number.
    assertEquals("", AppSession.userInfo.getMobile());
  }

  @Test
  public void emptyOrMalformedNumbersAndEmptyCodesGoNoFurther() {
    ModifyAccountActivity screen = open(new Intent());
    View getCode = screen.findViewById(R.id.activity_modify_account_verify_btn);
    getCode.performClick();
    assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
    // Ten digits, one short of the eleven-digit constants, so the number is present but malformed.
    type(screen, R.id.activity_old_account_et, "1380000100");
    getCode.performClick();
    assertEquals("手机号码输入有误", ShadowToast.getTextOfLatestToast());
    // The button stays enabled, meaning no countdown started for a malformed number.
    assertTrue(getCode.isEnabled());
    screen.findViewById(R.id.activity_modify_account_confirm_btn).performClick();
    // With a malformed number still typed, confirm complains about the empty code instead.
    assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    type(screen, R.id.activity_old_account_et, "");
    screen.findViewById(R.id.activity_modify_account_confirm_btn).performClick();
    // Once the number is cleared, confirm reports the missing number even though the code is empty
    // too, so the number is checked before the code.
    assertEquals("请输入原手机号码", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(screen).getNextStartedActivity());
  }

  @Test
  public void aWrongCodeShowsTheServersMessageAndKeepsTheNumber() throws Exception {
    // Opens step two directly with an old code the server will not accept.
    final ModifyAccountActivity stepTwo = open(new Intent().putExtra("pageType", 2).putExtra("oldVerifyCode", "000000"));
    requestCode(stepTwo, NEW_PHONE);
    confirm(stepTwo);
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // The toast carries the server's own message for the wrong old code.
        return "原手机号码验证码错误".equals(ShadowToast.getTextOfLatestToast());
      }
    });
    assertFalse(stepTwo.isFinishing());
    // A refused change leaves the stored number as it was and keeps the screen open.
    assertEquals(OLD_PHONE, mobileOnServer());
  }

  @Test
  public void aPickedCountryIsShownWithItsCode() {
    ModifyAccountActivity screen = open(new Intent());
    // Before any pick, the default country and its dialling code are shown.
    assertEquals("中国大陆", text(screen, R.id.country_name_tv));
    assertEquals("+86", text(screen, R.id.country_code_tv));

    screen.findViewById(R.id.choice_county_rl).performClick();
    ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
    assertEquals(ChoiceCountryActivity.class.getName(), request.intent.getComponent().getClassName());
    // The picker is built from the very intent the screen asked for, so its extras are the ones
    // the screen sent.
    ChoiceCountryActivity picker = Robolectric.buildActivity(ChoiceCountryActivity.class, request.intent).setup().get();
    ListView countries = (ListView) picker.findViewById(R.id.lv_country);
    // Taps the list item at position 1, the second country row.
    countries.performItemClick(null, 1, 1);
    assertTrue(picker.isFinishing());
    // The picker's result code and intent are passed to the screen as if it had returned from the
    // request.
    shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

    assertEquals("中国香港", text(screen, R.id.country_name_tv));
    assertEquals("+852", text(screen, R.id.country_code_tv));
  }
}
