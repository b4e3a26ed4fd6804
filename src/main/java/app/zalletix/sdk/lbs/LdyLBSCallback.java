package app.zalletix.sdk.lbs;

import moncity.amapcenter.AmapLocation;

/**
 * Receives a location fix; null when there is none.
 */
public interface LdyLBSCallback {
  void locationData(AmapLocation locationData);
}
