package com.u1city.androidframe.permission.base;

/**
 * Asked to send the user to the system settings when a permission was refused for good.
 */
public interface ISettingDialogListener {
  void showSettingDialog(int requestCode);
}
