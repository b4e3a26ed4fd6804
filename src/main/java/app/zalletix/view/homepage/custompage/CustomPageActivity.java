package app.zalletix.view.homepage.custompage;

import android.app.Activity;

/**
 * A page the store made up (extra templateId): a screen of the larger app that is not part of
 * this code; it only opens.
 */
public class CustomPageActivity extends Activity {
}
