/*
 * A full-width dialog confirming a WeChat withdrawal request. The one-argument constructor
 * inflates the layout and blocks closing by outside touch. setData must come after it, because it
 * looks up the title, prompt and confirm views in that inflated content and attaches the caller's
 * listener to the confirm button.
 */
package app.zalletix.view.sharemoney.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;

/**
 * 微信提现申请成功提示
 **/

public class ShareWithdrawWechatSucceedDialog extends Dialog  {
    private View view;

    /**
     * Only this constructor runs init; setData depends on the content that init sets.
     */
    public ShareWithdrawWechatSucceedDialog(Context context) {
        this(context, android.R.style.Theme_Dialog);
        init();
    }

    public ShareWithdrawWechatSucceedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShareWithdrawWechatSucceedDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    private void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_wechat_withdraw_succeed, null);
        setContentView(view);

        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        setCanceledOnTouchOutside(false);

    }

    /**
     * Sets the two text lines. The confirm button only runs the given listener and does not
     * dismiss the dialog itself, so closing is up to that listener.
     */
    public void setData(String title, String prompt, View.OnClickListener listener){
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        ((TextView) findViewById(R.id.prompt_tv)).setText(prompt);
        findViewById(R.id.confirm_tv).setOnClickListener(listener);
    }

}
