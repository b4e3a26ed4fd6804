package app.zalletix.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Makes a screen's toolbar the title bar under the status bar: the status bar takes the
 * toolbar's colour, with dark or light icons.
 */
public class ImmersionHelper {
  private final Activity activity;

  ImmersionHelper(Activity activity) {
    this.activity = activity;
  }

  /** The last call for a screen sets its status bar. */
  public void setImmersionToolbar(Toolbar toolbar, boolean darkIcons) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      return;
    }
    Window window = activity.getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    Drawable background = toolbar.getBackground();
    if (background instanceof ColorDrawable) {
      window.setStatusBarColor(((ColorDrawable) background).getColor());
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      View decor = window.getDecorView();
      int flags = decor.getSystemUiVisibility();
      decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
          : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
  }
}
