/*
 * Shows a cancelable dialog spanning the screen width whose only control is an OK text that
 * dismisses it. The constructor inflates the layout, sets it as content, wires the OK view and
 * then applies the window size; getCustomView exposes the inflated root to callers.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;

import com.u1city.module.widget.BaseDialog;

/**
 * 分享赚优惠券成功领取的成功样式
 */
public class ShareTicketSuccessDialog extends BaseDialog {

    private TextView okTv;
    private View customView;

    public ShareTicketSuccessDialog(Activity context) {
        super(context);
        setCancelable(true);
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_ticket_success, null);
        setContentView(customView);
        okTv = (TextView) customView.findViewById(R.id.tv_show_share_ok);
        okTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Applied after setContentView so the window matches the parent width and wraps the
        // content height.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * Left empty; the OK text has its own listener.
     */
    @Override
    public void onClick(View v) {
    }
}
