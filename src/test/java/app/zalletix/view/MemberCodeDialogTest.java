/*
 * Checks the member code dialog against the stub server. Showing it brightens the host window, and
 * the server's code is drawn as two images that ZXing can read. Closing it by the close icon puts
 * the brightness back, and after the back key closes it a later screen can show it again. Each
 * test starts the stub server and signs its customer in first, and stops the server afterwards.
 */
package app.zalletix.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.stub.StubApiServer;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberCodeDialogTest {
  /** A screen of the app that shows the member code: the dialog needs an rxlifecycle activity. */
  public static class HostActivity extends RxAppCompatActivity {
  }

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
  public void drawsTheServersCodeBrightensAndRestoresOnClose() throws Exception {
    HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    // The system brightness of 100 out of 255 is what the window must return to when the dialog
    // closes; 200 out of 255 is what the dialog sets while it is open.
    Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
    MemberCodeDialog.getInstance().show(activity, false, null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(200 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    final ImageView qr = (ImageView) dialog.findViewById(R.id.iv_dialog_code2_image);
    // The images are filled only after the server answers, so the main looper runs until the
    // second image turns visible, failing after ten seconds.
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return qr.getVisibility() == View.VISIBLE;
      }
    });

    // Both images must decode to the same 18-character text; the expected prefix and the store
    // name and phone number in the label come from the stub server's signed-in customer.
    String code = decode(qr);
    assertEquals(code, decode((ImageView) dialog.findViewById(R.id.iv_dialog_code_image)));
    assertEquals(18, code.length());
    assertTrue(code, code.startsWith("001001"));
    assertEquals("会员码：(Zalletix Riverside)13800001001",
        ((TextView) dialog.findViewById(R.id.tv_dialog_exchange_code)).getText().toString());

    dialog.findViewById(R.id.iv_dialog_close).performClick();
    shadowOf(getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    assertEquals(100 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
  }

  @Test
  public void afterTheBackKeyClosedItAnotherScreenCanShowIt() {
    HostActivity first = Robolectric.buildActivity(HostActivity.class).setup().get();
    MemberCodeDialog.getInstance().show(first, false, null);
    // Closing by the back key and finishing the first screen leave the shared dialog instance to
    // be shown on a second screen, which must then be showing and brightened.
    ShadowDialog.getLatestDialog().onBackPressed();
    first.finish();
    shadowOf(getMainLooper()).idle();

    HostActivity second = Robolectric.buildActivity(HostActivity.class).setup().get();
    MemberCodeDialog.getInstance().show(second, false, null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(200 / 255f, second.getWindow().getAttributes().screenBrightness, 0.001f);
    dialog.findViewById(R.id.iv_dialog_close).performClick();
    shadowOf(getMainLooper()).idle();
  }

  /**
   * Reads the image's bitmap pixels as luminance and decodes them with ZXing's multi-format
   * reader, so it handles whichever symbology the dialog draws; a failed decode throws and fails
   * the test.
   */
  private static String decode(ImageView view) throws Exception {
    Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
    return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
  }
}
