package com.u1city.androidframe.common.collection;

import java.util.List;

/**
 * List helpers that take null for empty.
 */
public class CollectionUtils {
  public static boolean isEmpty(List<?> list) {
    return list == null || list.isEmpty();
  }

  public static boolean isNotEmpty(List<?> list) {
    return !isEmpty(list);
  }
}
