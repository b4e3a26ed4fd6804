/*
 * Static shortcuts that obtain a client through IdentifierClient.getInstance for the given context
 * on every call and return its support flag or one of its identifier strings, so callers need no
 * client reference of their own.
 */
package org.dranetix.com.identifier;

import android.content.Context;

public class IdentifierUtils {
    public static boolean isSupported(Context context) {
        return IdentifierClient.getInstance(context).isSupported();
    }

    public static String getIdentifier(Context context) {
        return IdentifierClient.getInstance(context).getIdentifier();
    }

    public static String getAppIdentifier(Context context, String appId) {
        return IdentifierClient.getInstance(context).getAppIdentifier(appId);
    }

    public static String getAppIdentifierByKey(Context context, String key) {
        return IdentifierClient.getInstance(context).getAppIdentifierByKey(key);
    }

    public static String getSecondaryIdentifier(Context context) {
        return IdentifierClient.getInstance(context).getSecondaryIdentifier();
    }
}
