package com.u1city.androidframe.common.text;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Styled text: a size for part of a text, a colour for its start.
 */
public class SpanUtil {
  /** The text from start to end at the size in px. */
  public static SpannableStringBuilder setTextSize(SpannableStringBuilder text, int sizePx, int start, int end) {
    text.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return text;
  }

  /** The text with its first length characters in the colour (argb). */
  public static CharSequence colorPrefix(String text, int color, int length) {
    SpannableString styled = new SpannableString(text);
    styled.setSpan(new ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return styled;
  }
}
