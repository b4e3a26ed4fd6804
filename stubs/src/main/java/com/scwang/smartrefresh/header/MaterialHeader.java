/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves:
 * the material spinner header; it carries the spinner's colours to the layout.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {
  private int[] mColors = new int[] {0xff0099cc};

  public MaterialHeader(Context context) {
    super(context);
  }

  public MaterialHeader setColorSchemeColors(int... colors) {
    mColors = colors;
    return this;
  }

  /** The wave under the spinner; this header draws the spinner alone. */
  public MaterialHeader setShowBezierWave(boolean show) {
    return this;
  }

  @Override
  public int[] getColorSchemeColors() {
    return mColors;
  }
}
