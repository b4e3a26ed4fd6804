/*
 * Wraps AndPermission's request in the PermissionCallBack interface. requestPermission starts a
 * request under a fixed code, and the outcome goes to onSuccess or onfail.
 */
package com.u1city.androidframe.common.permission;

import android.app.Activity;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * Asks for runtime permissions, through AndPermission, and tells the callback the outcome.
 */
public class PermissionHelper {
  /**
   * Every request uses this one code.
   */
  private static final int REQUEST_CODE = 300;
  private static final PermissionHelper INSTANCE = new PermissionHelper();

  public static PermissionHelper getInstance() {
    return INSTANCE;
  }

  public void requestPermission(Activity activity, final PermissionCallBack callBack, final String... permissions) {
    AndPermission.with(activity).requestCode(REQUEST_CODE).permission(permissions).callback(new PermissionListener() {
      @Override
      public void onSucceed(int requestCode, List<String> grantPermissions) {
        // Only the first permission asked for is passed on, whichever were granted, so permissions
        // must hold at least one.
        callBack.onSuccess(permissions[0]);
      }

      @Override
      public void onFailed(int requestCode, List<String> deniedPermissions) {
        callBack.onfail(permissions[0]);
      }
    }).start();
  }
}
