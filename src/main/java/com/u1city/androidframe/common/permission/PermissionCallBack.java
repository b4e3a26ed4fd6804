package com.u1city.androidframe.common.permission;

/**
 * Hears whether the permissions asked for were granted; each method gets the first of them.
 */
public interface PermissionCallBack {
  void onSuccess(String permission);

  void onfail(String permission);
}
