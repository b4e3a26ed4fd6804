/*
 * Stand-in for the share SDK's ShareDialog (moncity.umengcenter.share.view), which no registry
 * serves: the share panel at the bottom of the screen, with a title, an optional message, one
 * button per platform offered and a cancel button. A tap on a platform shares the content there
 * through ShareManager; closing the panel without one reports a cancel (2).
 */
package moncity.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.ShareManager;

public class ShareDialog extends Dialog {
  private final Context context;
  private final TextView titleView;
  private final TextView messageView;
  private final LinearLayout platformRow;

  public ShareDialog(Context context) {
    super(context);
    this.context = context;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    LinearLayout panel = new LinearLayout(context);
    panel.setOrientation(LinearLayout.VERTICAL);
    panel.setBackgroundColor(Color.WHITE);
    titleView = label("分享到", 16);
    messageView = label("", 13);
    messageView.setTextColor(0xFFFE5252);
    messageView.setVisibility(View.GONE);
    platformRow = new LinearLayout(context);
    TextView cancel = label("取消", 16);
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        cancel();
      }
    });
    panel.addView(titleView);
    panel.addView(messageView);
    panel.addView(platformRow);
    panel.addView(cancel);
    setContentView(panel);
    getWindow().setGravity(Gravity.BOTTOM);
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void setTitle(CharSequence title) {
    titleView.setText(title);
  }

  /** A line under the title, e.g. what a share earns. */
  public void setMessage(CharSequence message) {
    messageView.setText(message);
    messageView.setVisibility(View.VISIBLE);
  }

  /** Shows the panel offering these platforms for the content; the callback (may be null) gets the result. */
  public void show(final ShareContent content, Platform[] platforms, final ShareCallback callback) {
    platformRow.removeAllViews();
    for (final Platform platform : platforms) {
      TextView button = label(platform.getLabel(), 14);
      button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss();
          ShareManager.getInstance().share(context, platform, content, callback);
        }
      });
      platformRow.addView(button);
    }
    setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        if (callback != null) {
          callback.onShareComplete(ShareManager.CANCELLED, null);
        }
      }
    });
    show();
  }

  private TextView label(String text, int sp) {
    TextView view = new TextView(context);
    view.setText(text);
    view.setTextSize(sp);
    view.setTextColor(0xFF333333);
    view.setGravity(Gravity.CENTER);
    int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
    view.setPadding(padding, padding, padding, padding);
    return view;
  }
}
