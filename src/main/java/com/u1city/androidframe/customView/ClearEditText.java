/*
 * An edit text with a clear icon drawn as its right compound drawable. setClearIconVisible puts
 * the icon in place or removes it. onTouchEvent treats a release within the icon's width of the
 * right padding edge as a tap on it.
 */
package com.u1city.androidframe.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An input with a clear button at its end: shown while there is text to clear, a tap on it
 * empties the input.
 */
public class ClearEditText extends AppCompatEditText {
  private final Drawable mClearIcon;

  public ClearEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    mClearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
    int size = (int) getTextSize();
    // Square at the text size; the bounds are needed because setCompoundDrawables draws a drawable
    // at the bounds it already has.
    mClearIcon.setBounds(0, 0, size, size);
  }

  public void setClearIconVisible(boolean visible) {
    Drawable[] drawables = getCompoundDrawables();
    // Keeps the left, top and bottom drawables as they are.
    setCompoundDrawables(drawables[0], drawables[1], visible ? mClearIcon : null, drawables[3]);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // With width 600, right padding 20 and a 40 px icon, a release at x of 540 or more clears the
    // input.
    if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
        && event.getX() >= getWidth() - getPaddingRight() - mClearIcon.getBounds().width()) {
      setText("");
      // Consumed here, so the editor does not also handle the release.
      return true;
    }
    return super.onTouchEvent(event);
  }
}
