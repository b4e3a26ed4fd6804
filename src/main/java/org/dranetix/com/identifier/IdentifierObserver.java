/*
 * Forwards content-change notifications to an IdentifierClient. Each observer carries a fixed
 * identifier id and callback value, and any change passes both to the client's
 * onIdentifierChanged, or only logs an error when no client was given.
 */
package org.dranetix.com.identifier;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    private static final String TAG = "VMS_IDLG_SDK_Observer";
    private String callbackValue;
    private IdentifierClient client;
    private int identifierId;

    public IdentifierObserver(IdentifierClient identifierClient, int identifierId, String callbackValue) {
        // A null Handler means onChange is not posted to a Looper's thread but runs on the thread
        // the framework delivers it on.
        super(null);
        client = identifierClient;
        this.identifierId = identifierId;
        this.callbackValue = callbackValue;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange) {
        IdentifierClient identifierClient = client;
        if (identifierClient != null) {
            identifierClient.onIdentifierChanged(identifierId, callbackValue);
        } else {
            Log.e(TAG, "mIdentifierIdClient is null");
        }
    }
}
