/*
 * Stand-in for the maker's AMap location wrapper (moncity.amapcenter), whose location service
 * can't be had here: the position is the one the settings lbs_latitude and lbs_longitude hold.
 */
package moncity.amapcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AmapLocation {
  public static final String KEY_LATITUDE = "lbs_latitude";
  public static final String KEY_LONGITUDE = "lbs_longitude";

  private final double latitude;
  private final double longitude;

  private AmapLocation(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  /** The position the settings hold, or null (no fix) while they hold none. */
  public static AmapLocation locate(Context context) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    if (!settings.contains(KEY_LATITUDE) || !settings.contains(KEY_LONGITUDE)) {
      return null;
    }
    return new AmapLocation(Double.parseDouble(settings.getString(KEY_LATITUDE, "")),
        Double.parseDouble(settings.getString(KEY_LONGITUDE, "")));
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }
}
