package app.zalletix.view.customer;

import android.app.Activity;

/**
 * Changing the balance payment password: a screen of the larger app that is not part of this code; it only opens.
 */
public class ModifyPayPwdActivity extends Activity {
}
