package app.zalletix.view.groupOn;

import android.app.Activity;

/**
 * A group's detail: a screen of the larger app that is not part of this code; it only opens.
 */
public class GroupOnDetailActivity extends Activity {
}
