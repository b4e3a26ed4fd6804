package app.zalletix.view.integral;

import android.app.Activity;

/**
 * The tasks that earn points: a screen of the larger app that is not part of this code; it only
 * opens.
 */
public class IntegralTaskActivity extends Activity {
}
