/*
 * Shared through a single instance. load records which url each view last asked for and shows the
 * placeholder. It then draws a cached bitmap at once, or fetches the picture on a background
 * thread. The fetched bitmap is posted back to the main thread, cached there, and drawn only if
 * the view still wants that url. This check lets a recycled row keep its newer picture.
 */
package com.u1city.androidframe.Component.imageLoader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows pictures from the network in ImageViews: the placeholder at once, then the picture once
 * it has been fetched, with rounded corners when a radius (dp) is given. A view that has been asked
 * for another picture meanwhile (a recycled row) keeps that one.
 */
public class ImageLoader {
  private static final ImageLoader INSTANCE = new ImageLoader();

  /**
   * Two threads, so at most two downloads run at once; further requests wait in the pool's queue.
   */
  private final ExecutorService executor = Executors.newFixedThreadPool(2);
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * LruCache counts each entry as one by default, so this holds 32 bitmaps whatever their size.
   */
  private final LruCache<String, Bitmap> cache = new LruCache<>(32);
  /**
   * Weak keys let a discarded view drop out of the map; each value is the url that view last asked
   * for.
   */
  private final Map<ImageView, String> wanted = new WeakHashMap<>();

  public static ImageLoader getInstance() {
    return INSTANCE;
  }

  public void loadImage(String url, ImageView view) {
    load(url, view, null, 0);
  }

  public void loadImage(String url, @DrawableRes int placeholder, ImageView view) {
    load(url, view, ContextCompat.getDrawable(view.getContext(), placeholder), 0);
  }

  public void loadImage(String url, @DrawableRes int placeholder, ImageView view, int radiusDp) {
    load(url, view, ContextCompat.getDrawable(view.getContext(), placeholder), radiusDp);
  }

  /** With a plain colour as the placeholder. */
  public void loadImage(String url, ImageView view, float radiusDp, @ColorRes int placeholderColor) {
    load(url, view, new ColorDrawable(ContextCompat.getColor(view.getContext(), placeholderColor)), radiusDp);
  }

  private void load(final String url, final ImageView view, Drawable placeholder, final float radiusDp) {
    // Recorded before the empty-url check, so a view given an empty url also stops accepting a
    // late result for its older url.
    wanted.put(view, url);
    if (placeholder != null) {
      view.setImageDrawable(placeholder);
    }
    // With no url, the view keeps the placeholder, or its previous picture when none was given.
    if (url == null || url.length() == 0) {
      return;
    }
    Bitmap cached = cache.get(url);
    // A cache hit is drawn synchronously, with no thread or post.
    if (cached != null) {
      show(view, cached, radiusDp);
      return;
    }
    executor.execute(new Runnable() {
      @Override
      public void run() {
        final Bitmap bitmap = fetch(url);
        // A failed fetch is not cached and leaves the placeholder, so the next request for this
        // url tries again.
        if (bitmap == null) {
          return;
        }
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            // Cached even when the view has moved on, so a later request for this url is served at
            // once.
            cache.put(url, bitmap);
            // A row that asks for A and then B before A arrives holds B here, so A is cached but
            // not drawn.
            if (url.equals(wanted.get(view))) {
              show(view, bitmap, radiusDp);
            }
          }
        });
      }
    });
  }

  private static void show(ImageView view, Bitmap bitmap, float radiusDp) {
    if (radiusDp <= 0) {
      view.setImageBitmap(bitmap);
      return;
    }
    RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
    // Radius in dp times screen density gives px: 8 dp on a density-2 screen is a 16 px corner.
    rounded.setCornerRadius(radiusDp * view.getResources().getDisplayMetrics().density);
    view.setImageDrawable(rounded);
  }

  /** The picture at the url, or null when it can't be had. */
  private static Bitmap fetch(String url) {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      try (InputStream in = connection.getInputStream()) {
        return BitmapFactory.decodeStream(in);
      }
    } catch (Exception e) {
      // A bad url, a failed connection or a timeout all come back as null; so does a body
      // BitmapFactory can't decode.
      return null;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
