package app.zalletix.view.productDetail;

import android.app.Activity;

/**
 * A product's detail: a screen of the larger app that is not part of this code; it only opens.
 */
public class ProDetailActivity extends Activity {
}
