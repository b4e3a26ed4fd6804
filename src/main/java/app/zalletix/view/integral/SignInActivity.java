package app.zalletix.view.integral;

import android.app.Activity;

/**
 * The daily sign-in for points: a screen of the larger app that is not part of this code; it only
 * opens.
 */
public class SignInActivity extends Activity {
}
