/*
 * Shows a cancelable, full-width dialog prompting the user to open the share home page. The
 * constructor inflates and sets the layout, looks up its views and wires two actions: the close
 * image dismisses the dialog, and the action text calls openShareHomePage, which starts
 * ShareHomePageActivity from the stored Activity. setTitleIv and setContent let callers change the
 * title image and body text after construction.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.sharemoney.homepage.ShareHomePageActivity;

import com.u1city.module.widget.BaseDialog;

/**
 * 集客主页分享提示弹窗
 */
public class ToShareMoneyDialog extends BaseDialog {

    private ImageView titleIv;
    private TextView contentTv;
    private ImageView closeIv;
    private TextView exchangeTv;
    private View customView;
    /**
     * Stored so openShareHomePage can start the next screen from this Activity.
     */
    private Activity mContext;

    public ToShareMoneyDialog(Activity context) {
        super(context);
        this.mContext = context;
        setCancelable(true);
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_to_share_money, null);
        setContentView(customView);
        titleIv = (ImageView) customView.findViewById(R.id.iv_title);
        contentTv = (TextView) customView.findViewById(R.id.tv_content);
        exchangeTv = (TextView) customView.findViewById(R.id.tv_show_share_exchange);
        closeIv = (ImageView) customView.findViewById(R.id.iv_close);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        exchangeTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareHomePage();
            }
        });

        // Applied after setContentView so the dialog spans the screen width and wraps its height.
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
     * Left empty; both clickable views have their own listeners.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Does not dismiss the dialog; only the close image or cancelling closes it.
     */
    public void openShareHomePage(){
        mContext.startActivity(new Intent(mContext, ShareHomePageActivity.class));
    }
}
