package app.zalletix.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.zalletix.R;

/**
 * A question with two buttons, left (cancel) and right (confirm), whose listeners the caller
 * sets; shown at the given width.
 */
public class ConfirmDialog extends Dialog {
    private final int mWidth;

    public ConfirmDialog(Context context, int width) {
        super(context);
        mWidth = width;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
    }

    public TextView getTitleView() {
        return (TextView) findViewById(R.id.tv_confirm_title);
    }

    public TextView getLeftButton() {
        return (TextView) findViewById(R.id.tv_confirm_left);
    }

    public TextView getRightButton() {
        return (TextView) findViewById(R.id.tv_confirm_right);
    }

    @Override
    public void show() {
        super.show();
        getWindow().setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
