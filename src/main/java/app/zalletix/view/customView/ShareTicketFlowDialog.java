/*
 * Shows a cancelable, full-width dialog with a title image, a body text and a close image, whose
 * only action is dismissing itself. The constructor inflates and sets the layout, looks up the
 * views and then sizes the window; callers change the title image and text through setTitleIv and
 * setContent, or reach other views through getCustomView.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import com.u1city.module.widget.BaseDialog;

/**
 * 分享赚优惠券流程的成功样式
 */
public class ShareTicketFlowDialog extends BaseDialog {

    private ImageView titleIv;
    private TextView contentTv;
    private ImageView closeIv;
    private View customView;

    public ShareTicketFlowDialog(Activity context) {
        super(context);
        setCancelable(true);
        // Views are looked up in this inflated layout, so it is set as content before the
        // findViewById calls.
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_ticket_flow, null);
        setContentView(customView);
        titleIv = (ImageView) customView.findViewById(R.id.iv_title);
        contentTv = (TextView) customView.findViewById(R.id.tv_content);
        closeIv = (ImageView) customView.findViewById(R.id.iv_close);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Applied after setContentView so the window matches the parent width and wraps its
        // height.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public View getCustomView() {
        return customView;
    }

    public void setTitleIv(int resid) {
        this.titleIv.setImageResource(resid);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    /**
     * Left empty; the close image has its own listener.
     */
    @Override
    public void onClick(View v) {
    }
}
