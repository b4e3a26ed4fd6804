package app.zalletix.view.coupon;

import android.app.Activity;

/**
 * The customer's coupons: a screen of the larger app that is not part of this code; it only opens.
 */
public class NewCouponActivity extends Activity {
}
