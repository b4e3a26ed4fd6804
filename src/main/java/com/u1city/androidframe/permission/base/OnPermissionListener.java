package com.u1city.androidframe.permission.base;

/**
 * Hears whether the permissions a screen asked for were granted.
 */
public interface OnPermissionListener {
  void onPermissionSuccessful();

  void onPermissionFailure();
}
