package app.zalletix.view.order;

import android.app.Activity;

/**
 * The customer's orders: a screen of the larger app that is not part of this code; it only opens.
 */
public class OrderCenterActivity extends Activity {
}
