/*
 * setDatas must come before setShowDown, because the dialog's pager and its save button read the
 * context, list and index it stores. setShowDown builds a full-screen dialog with a ViewPager over
 * the list. Each page is an ImageView loaded through ImageLoader and tagged with its index. The
 * save button asks for storage permission, then saves the drawable of the page whose tag equals
 * the current item. Closing the dialog, by a tap on a picture or otherwise, calls the dismiss
 * listener if one is set.
 */
package com.u1city.androidframe.Component.pictureSaver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.javabean.BaseModel;
import com.u1city.androidframe.common.permission.PermissionCallBack;
import com.u1city.androidframe.common.permission.PermissionHelper;
import com.u1city.androidframe.common.toast.ToastUtil;

import java.util.List;

/**
 * Shows pictures full screen, from a given one on, swiping between them; a button saves the one
 * shown to the album, and a tap on it closes the viewer.
 */
public class MagnifyImageSaveTool {
  private DismissListener dismissListener;
  private Context context;
  private List<BaseModel> datas;
  /**
   * Index of the page shown first.
   */
  private int position;

  public interface DismissListener {
    void dismiss();
  }

  public void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  /**
   * The context must be an Activity, because the save button casts it to request the permission.
   */
  public void setDatas(Context context, List<BaseModel> datas, int position) {
    this.context = context;
    this.datas = datas;
    this.position = position;
  }

  /** Opens the viewer over the screen that holds the anchor. */
  public void setShowDown(View anchor) {
    final Dialog dialog = new Dialog(anchor.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    final ViewPager pager = new ViewPager(context);
    pager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        // One page per model in the list.
        return datas.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its ImageView itself.
        return view == object;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // The tag lets the save button find the page on show with findViewWithTag, since the pager
        // keeps the current page attached.
        image.setTag(position);
        // No placeholder, so a page is blank until its picture arrives.
        ImageLoader.getInstance().loadImage(datas.get(position).getPicUrl(), image);
        image.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
          }
        });
        container.addView(image);
        return image;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    });
    // Set after the adapter, so the index is checked against the list's size.
    pager.setCurrentItem(position);
    Button save = new Button(context);
    save.setText("保存图片");
    save.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Permission is asked on every tap; saving runs only once it is granted.
        PermissionHelper.getInstance().requestPermission((Activity) context, new PermissionCallBack() {
          @Override
          public void onSuccess(String permission) {
            // The boxed current index equals the Integer tag set on that page, which picks out the
            // page being shown.
            save(((ImageView) pager.findViewWithTag(pager.getCurrentItem())).getDrawable());
          }

          @Override
          public void onfail(String permission) {
            // A denial shows the same toast as a failed save.
            ToastUtil.show(context, "图片保存失败");
          }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
    });
    FrameLayout root = new FrameLayout(context);
    root.addView(pager);
    root.addView(save, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    dialog.setContentView(root);
    // Runs on every way the dialog closes, including a picture tap and the back key.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface d) {
        if (dismissListener != null) {
          dismissListener.dismiss();
        }
      }
    });
    dialog.show();
  }

  /** Adds the picture to the album; one not loaded yet can't be saved. */
  private void save(Drawable picture) {
    String saved = null;
    // A page not loaded yet has no drawable, so saved stays null and the failure toast shows.
    if (picture instanceof BitmapDrawable) {
      // insertImage returns the new entry's address, or null when the insert fails; each picture
      // is stored with the title banner.
      saved = MediaStore.Images.Media.insertImage(context.getContentResolver(),
          ((BitmapDrawable) picture).getBitmap(), "banner", null);
    }
    ToastUtil.show(context, saved != null ? "保存成功" : "图片保存失败");
  }
}
