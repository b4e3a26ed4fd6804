package app.zalletix.view.integral;

import android.app.Activity;

/**
 * An item that points buy: a screen of the larger app that is not part of this code; it only opens.
 */
public class IntegralExchangeProDetailActivity extends Activity {
}
