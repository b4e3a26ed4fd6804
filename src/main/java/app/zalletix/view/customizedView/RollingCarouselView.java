package app.zalletix.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows its rows one at a time, rolling on to the next every few seconds.
 */
public class RollingCarouselView extends ViewFlipper {
  private static final int ROLL_INTERVAL_MS = 3000;

  public RollingCarouselView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setFlipInterval(ROLL_INTERVAL_MS);
    setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
    setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
  }

  /** Rolls through these rows, from the first. */
  public void setViews(List<View> views) {
    stopFlipping();
    removeAllViews();
    for (View view : views) {
      addView(view);
    }
    if (views.size() > 1) {
      startFlipping();
    }
  }
}
