package app.zalletix.view.customer;

import android.app.Activity;

/**
 * Wallet recharge, by card (rechargeType 1) or online (2): a screen of the larger app that is not
 * part of this code; it only opens.
 */
public class RechargeActivity extends Activity {
}
