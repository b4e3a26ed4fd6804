package com.u1city.androidframe.Component.pictureTaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Offers the two ways to get a picture: take one with the camera, or pick one from the gallery.
 */
public class PictureTakeDialog {
  private final AlertDialog mDialog;

  public PictureTakeDialog(Activity activity, final PictureTaker pictureTaker) {
    mDialog = new AlertDialog.Builder(activity)
        .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (which == 0) {
              pictureTaker.takePhoto();
            } else {
              pictureTaker.pickPhoto();
            }
          }
        })
        .setNegativeButton("取消", null)
        .create();
  }

  public void show() {
    mDialog.show();
  }
}
