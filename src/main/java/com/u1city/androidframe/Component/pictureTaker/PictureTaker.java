package com.u1city.androidframe.Component.pictureTaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a picture with the camera, or picks one from the gallery, through the system's own
 * screens, and hands it to the listener as a Bitmap (a centred square when cropping is on).
 * Camera pictures are kept in the given folder of the external storage.
 */
public class PictureTaker {
  private static final int REQUEST_CAMERA = 0x301;
  private static final int REQUEST_GALLERY = 0x302;
  /** Pictures are read at no more than this size on their longer side. */
  private static final int MAX_SIDE = 800;

  private final Activity mActivity;
  private final String mFolder;
  private boolean mCrop;
  private File mPhotoFile;
  private OnTakePictureListener mListener;

  public interface OnTakePictureListener {
    /** The picture, or null when it could not be read. */
    void onPictureTaked(Bitmap bitmap);
  }

  public PictureTaker(Activity activity, String folder) {
    mActivity = activity;
    mFolder = folder;
  }

  public void setCrop(boolean crop) {
    mCrop = crop;
  }

  public void setOnTakePictureListener(OnTakePictureListener listener) {
    mListener = listener;
  }

  public void takePhoto() {
    File folder = new File(Environment.getExternalStorageDirectory() + mFolder);
    folder.mkdirs();
    mPhotoFile = new File(folder, System.currentTimeMillis() + ".jpg");
    Uri output = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mPhotoFile);
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        .putExtra(MediaStore.EXTRA_OUTPUT, output)
        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    mActivity.startActivityForResult(intent, REQUEST_CAMERA);
  }

  public void pickPhoto() {
    mActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
  }

  /** Reads the picture a camera or gallery request answered with; other requests are not ours. */
  public void handleResult(Intent data, int requestCode) {
    Uri uri;
    if (requestCode == REQUEST_CAMERA) {
      uri = Uri.fromFile(mPhotoFile);
    } else if (requestCode == REQUEST_GALLERY) {
      uri = data.getData();
    } else {
      return;
    }
    Bitmap bitmap = decode(uri);
    if (bitmap != null && mCrop) {
      int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
      bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }
    mListener.onPictureTaked(bitmap);
  }

  private Bitmap decode(Uri uri) {
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      read(uri, options);
      options.inJustDecodeBounds = false;
      options.inSampleSize = 1;
      while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
        options.inSampleSize *= 2;
      }
      return read(uri, options);
    } catch (IOException e) {
      return null;
    }
  }

  private Bitmap read(Uri uri, BitmapFactory.Options options) throws IOException {
    try (InputStream in = mActivity.getContentResolver().openInputStream(uri)) {
      return BitmapFactory.decodeStream(in, null, options);
    }
  }
}
