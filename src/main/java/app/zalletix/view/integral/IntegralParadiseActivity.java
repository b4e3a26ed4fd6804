package app.zalletix.view.integral;

import android.app.Activity;

/**
 * The points page: a screen of the larger app that is not part of this code; it only opens.
 */
public class IntegralParadiseActivity extends Activity {
}
