package app.zalletix.view.coupon;

import android.app.Activity;

/**
 * A coupon's detail: a screen of the larger app that is not part of this code; it only opens.
 */
public class VoucherDetailNewActivity extends Activity {
}
