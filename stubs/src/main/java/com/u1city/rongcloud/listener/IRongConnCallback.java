/*
 * Stand-in for the maker's IM wrapper connection callback (com.u1city.rongcloud.listener).
 */
package com.u1city.rongcloud.listener;

import io.rong.imlib.RongIMClient;

public interface IRongConnCallback {
  void onSuccess(String userId);

  void onError(RongIMClient.ErrorCode errorCode);

  void onTokenIncorrect();
}
