package app.zalletix.view.integral;

import android.app.Activity;

/**
 * The points lottery: a screen of the larger app that is not part of this code; it only opens.
 */
public class LotteryActivity extends Activity {
}
