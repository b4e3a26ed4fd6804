package app.zalletix.view.integral;

import android.app.Activity;

/**
 * The customer's points exchanges: a screen of the larger app that is not part of this code; it
 * only opens.
 */
public class IntegralRecordActivity extends Activity {
}
