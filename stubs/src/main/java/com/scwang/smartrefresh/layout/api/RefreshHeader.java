/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves:
 * a header that SmartRefreshLayout.setRefreshHeader takes.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
  /** The colours the pull-down spinner cycles through. */
  int[] getColorSchemeColors();
}
