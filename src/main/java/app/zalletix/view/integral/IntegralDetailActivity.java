package app.zalletix.view.integral;

import android.app.Activity;

/**
 * The customer's points records: a screen of the larger app that is not part of this code; it only
 * opens.
 */
public class IntegralDetailActivity extends Activity {
}
