package app.zalletix.view.customer.addressmanage.profileaddressmanage;

import android.app.Activity;

/**
 * The customer's resident city and addresses: a screen of the larger app that is not part of this
 * code; it only opens.
 */
public class ProfileAddressManagerActivity extends Activity {
}
