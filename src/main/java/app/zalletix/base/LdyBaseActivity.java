package app.zalletix.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.u1city.androidframe.permission.base.ISettingDialogListener;
import com.u1city.androidframe.permission.base.OnPermissionListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * Base of the app's screens: shows the layout from setLayoutResId(), binds its views, then calls
 * the no-argument onCreate(). Also offers the toolbar, a loading indicator, toasts and paging.
 */
public abstract class LdyBaseActivity extends RxAppCompatActivity {
  private static final int REQUEST_CODE_PERMISSION = 0x100;
  protected Context mContext;
  private ImmersionHelper mImmersion;
  private ProgressDialog mLoading;

  protected abstract int setLayoutResId();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(setLayoutResId());
    ButterKnife.bind(this);
    mContext = this;
    onCreate();
  }

  /** Runs once the views are bound. */
  protected void onCreate() {
  }

  /** Screens set up the status bar for their toolbar here. */
  public void setImmersion() {
  }

  public ImmersionHelper getImmersion() {
    if (mImmersion == null) {
      mImmersion = new ImmersionHelper(this);
    }
    return mImmersion;
  }

  /** Shows the title in the toolbar's toolbar_title; its toolbar_iv_left goes back. */
  public void setU1cityBaseToolBar(Toolbar toolbar, String title) {
    toolbar.setTitle("");
    ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
    toolbar.findViewById(R.id.toolbar_iv_left).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finishAnimation();
      }
    });
  }

  public void finishAnimation() {
    finish();
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  /** Opens the screen; with finish true this one closes. */
  public void startActivity(Intent intent, boolean finish) {
    startActivity(intent);
    if (finish) {
      finish();
    }
  }

  public void showRequestLoading() {
    if (mLoading == null) {
      mLoading = new ProgressDialog(this);
      mLoading.setCancelable(false);
    }
    mLoading.show();
  }

  public void dismissRequestLoading() {
    if (mLoading != null && mLoading.isShowing()) {
      mLoading.dismiss();
    }
  }

  public void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  public void showToastLong(String message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }

  /**
   * After a page has been shown: ends loading more once the list holds all of the total, else
   * lets the next page load. A list that fits in one page shows no end footer.
   */
  public void checkLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int total, int pageSize) {
    updateLoadMore(adapter, total, pageSize);
  }

  static void updateLoadMore(BaseQuickAdapter adapter, int total, int pageSize) {
    if (adapter.getData().size() >= total) {
      adapter.loadMoreEnd(total <= pageSize);
    } else {
      adapter.loadMoreComplete();
    }
  }

  /**
   * Asks for the permissions; on a refusal the listener hears it, and the setting dialog listener
   * is asked to send the user to the settings when the system will no longer ask.
   */
  public void requestPermission(final OnPermissionListener listener, final ISettingDialogListener settingDialogListener, String... permissions) {
    AndPermission.with(this).requestCode(REQUEST_CODE_PERMISSION).permission(permissions).callback(new PermissionListener() {
      @Override
      public void onSucceed(int requestCode, List<String> grantPermissions) {
        listener.onPermissionSuccessful();
      }

      @Override
      public void onFailed(int requestCode, List<String> deniedPermissions) {
        listener.onPermissionFailure();
        if (AndPermission.hasAlwaysDeniedPermission(LdyBaseActivity.this, deniedPermissions)) {
          settingDialogListener.showSettingDialog(requestCode);
        }
      }
    }).start();
  }

  @Override
  protected void onDestroy() {
    dismissRequestLoading();
    super.onDestroy();
  }
}
