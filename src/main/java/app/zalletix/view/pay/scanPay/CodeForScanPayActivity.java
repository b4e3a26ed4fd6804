package app.zalletix.view.pay.scanPay;

import android.app.Activity;

/**
 * The payment code to be scanned at the till: a screen of the larger app that is not part of this code; it only opens.
 */
public class CodeForScanPayActivity extends Activity {
}
