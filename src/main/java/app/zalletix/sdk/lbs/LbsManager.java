package app.zalletix.sdk.lbs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import moncity.amapcenter.AmapLocation;

/**
 * The app's location requests. A fix is delivered on the main thread after the request returns.
 */
public class LbsManager {
  private static Handler handler;

  public static void init() {
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }
  }

  public static void requestLocation(final Context context, final LdyLBSCallback callback) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        callback.locationData(AmapLocation.locate(context));
      }
    });
  }
}
