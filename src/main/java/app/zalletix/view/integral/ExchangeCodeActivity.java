package app.zalletix.view.integral;

import android.app.Activity;

/**
 * The code of a points exchange (extra "exchangeCode"): a screen of the larger app that is not part
 * of this code; it only opens.
 */
public class ExchangeCodeActivity extends Activity {
}
