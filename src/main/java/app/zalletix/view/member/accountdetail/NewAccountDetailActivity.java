package app.zalletix.view.member.accountdetail;

import android.app.Activity;

/**
 * The wallet's account details: a screen of the larger app that is not part of this code; it only opens.
 */
public class NewAccountDetailActivity extends Activity {
}
