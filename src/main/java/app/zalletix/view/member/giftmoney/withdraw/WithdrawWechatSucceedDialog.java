/*
 * Shows a full-width, centered success dialog with a title, a message and a confirm button whose
 * action the caller supplies through setData.
 */
package app.zalletix.view.member.giftmoney.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;

public class WithdrawWechatSucceedDialog extends Dialog {

    /**
     * Only this constructor runs init, and the views that setData looks up exist only after init
     * has set the content view.
     */
    public WithdrawWechatSucceedDialog(Context context) {
        this(context, android.R.style.Theme_Dialog);
        init();
    }

    public WithdrawWechatSucceedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected WithdrawWechatSucceedDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private View view;

    private void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_wechat_withdraw_succeed, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    /**
     * This must be called after the one-argument constructor. The listener replaces the confirm
     * button's click action, and the dialog does not close by itself when it is tapped.
     */
    public void setData(String state, String desc, View.OnClickListener listener) {
        ((TextView) findViewById(R.id.title_tv)).setText(state);
        ((TextView) findViewById(R.id.prompt_tv)).setText(desc);
        findViewById(R.id.confirm_tv).setOnClickListener(listener);
    }
}
