package com.u1city.module.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs: no title, and the views of a content view set through
 * setContentView(View) are bound for the subclass.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
  protected Context context;

  public BaseDialog(Context context) {
    super(context);
    this.context = context;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  public BaseDialog(Context context, @LayoutRes int layout, @StyleRes int theme) {
    super(context, theme);
    this.context = context;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(layout);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    ButterKnife.bind(this);
  }

  /** Fills the views; subclasses that override it call this first. */
  public void initView() {
  }

  protected void init() {
    initView();
  }

  @Override
  public abstract void onClick(View v);
}
