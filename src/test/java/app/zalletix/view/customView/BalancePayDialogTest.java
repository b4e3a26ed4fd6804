/*
 * Checks the balance payment dialog. It opens on the verification code panel, and the two switch
 * texts swap that panel with the password panel. The pay button hands the typed password to the
 * listener, and the close icon dismisses the dialog.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import app.zalletix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BalancePayDialogTest {

  @Test
  public void switchesPanelsPaysWithThePasswordAndCloses() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final BalancePayDialog dialog = new BalancePayDialog(activity);
    final StringBuilder paid = new StringBuilder();
    dialog.setPayButtonListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener reads the password through getCustomView, so the test passes only if that
        // view holds the same field the test types into.
        paid.append(((EditText) dialog.getCustomView().findViewById(R.id.balance_pay_password_view)).getText());
      }
    });
    dialog.show();
    View codePanel = dialog.findViewById(R.id.balance_pay_verfiycode_rl);
    View passwordPanel = dialog.findViewById(R.id.balance_pay_use_password_rl);
    assertEquals(View.VISIBLE, codePanel.getVisibility());
    assertEquals(View.GONE, passwordPanel.getVisibility());

    tap(dialog, R.id.balance_pay_use_password_tv);
    assertEquals(View.GONE, codePanel.getVisibility());
    assertEquals(View.VISIBLE, passwordPanel.getVisibility());
    ((EditText) dialog.findViewById(R.id.balance_pay_password_view)).setText("246810");
    tap(dialog, R.id.btn_pay);
    // The listener saw exactly the typed digits, so the pay tap went through the listener that was
    // set.
    assertEquals("246810", paid.toString());

    // Switching back shows the code panel again, so the toggle works in both directions and not
    // only once.
    tap(dialog, R.id.balance_pay_verfiycode_tv);
    assertEquals(View.VISIBLE, codePanel.getVisibility());
    assertEquals(View.GONE, passwordPanel.getVisibility());
    tap(dialog, R.id.close_iv);
    assertFalse(dialog.isShowing());
  }

  /** A tap, then the main looper runs, as between a user's taps. */
  private static void tap(BalancePayDialog dialog, int id) {
    dialog.findViewById(id).performClick();
    shadowOf(getMainLooper()).idle();
  }
}
