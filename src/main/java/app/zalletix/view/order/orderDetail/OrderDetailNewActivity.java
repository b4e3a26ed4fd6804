package app.zalletix.view.order.orderDetail;

import android.app.Activity;

/**
 * An order's detail: a screen of the larger app that is not part of this code; it only opens.
 */
public class OrderDetailNewActivity extends Activity {
}
