/*
 * Stand-in for the device-identifier SDK's client (IdentifierClient), which no registry serves:
 * it gives this device an anonymous identifier, made once and kept in the app's settings, and
 * identifiers derived from it for an app id or a key; the secondary identifier is the system's
 * ANDROID_ID. Each value is held until onIdentifierChanged says that it has changed.
 */
package org.dranetix.com.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class IdentifierClient {
  private static final int DEVICE = 0;
  private static final int APP = 1;
  private static final int KEY = 2;
  private static final int SECONDARY = 3;
  private static IdentifierClient instance;

  private final Context context;
  private final Map<String, String> held = new HashMap<>();

  private IdentifierClient(Context context) {
    this.context = context;
  }

  public static synchronized IdentifierClient getInstance(Context context) {
    if (instance == null) {
      instance = new IdentifierClient(context.getApplicationContext());
    }
    return instance;
  }

  /** The stand-in makes its identifiers on any device. */
  public boolean isSupported() {
    return true;
  }

  public synchronized String getIdentifier() {
    String id = held.get(DEVICE + ":");
    if (id == null) {
      SharedPreferences settings = context.getSharedPreferences("identifier", Context.MODE_PRIVATE);
      id = settings.getString("device", null);
      if (id == null) {
        id = UUID.randomUUID().toString();
        settings.edit().putString("device", id).apply();
      }
      held.put(DEVICE + ":", id);
    }
    return id;
  }

  public String getAppIdentifier(String appId) {
    return derived(APP, appId);
  }

  public String getAppIdentifierByKey(String key) {
    return derived(KEY, key);
  }

  public synchronized String getSecondaryIdentifier() {
    String id = held.get(SECONDARY + ":");
    if (id == null) {
      id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      held.put(SECONDARY + ":", id);
    }
    return id;
  }

  /** The identifier of this kind (and app id or key) is read afresh when next asked for. */
  public synchronized void onIdentifierChanged(int identifierId, String callbackValue) {
    held.remove(identifierId + ":" + (callbackValue == null ? "" : callbackValue));
  }

  /** The same for one device and value, different for another. */
  private synchronized String derived(int kind, String value) {
    String id = held.get(kind + ":" + value);
    if (id == null) {
      id = UUID.nameUUIDFromBytes((getIdentifier() + "/" + kind + "/" + value).getBytes(StandardCharsets.UTF_8)).toString();
      held.put(kind + ":" + value, id);
    }
    return id;
  }
}
