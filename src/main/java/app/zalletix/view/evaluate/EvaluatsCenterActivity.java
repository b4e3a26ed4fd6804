package app.zalletix.view.evaluate;

import android.app.Activity;

/**
 * The orders waiting for the customer's review: a screen of the larger app that is not part of this
 * code; it only opens.
 */
public class EvaluatsCenterActivity extends Activity {
}
