/*
 * Shows a centered dialog that lets the user share a WeChat authorization link to WeChat. When
 * created through the listener constructor, it inflates its layout and starts fetching the link,
 * title, summary and image from the server. Its share button sends those values through
 * ShareManager and notifies the caller's listener, and both of its buttons close the dialog. The
 * URL can also be supplied through setBindUrl, but only if the server has not already filled it.
 */
package app.zalletix.view.member.giftmoney.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.R;
import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.member.WechatAuthInfoBean;

import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.ShareManager;

public class WithdrawWechatBindDialog extends Dialog implements View.OnClickListener {

    private View view;
    private View.OnClickListener mClickListener;
    private String shareTitle = "";
    private String shareContent = "";
    /**
     * Stays null until setBindUrl or the auth response fills it, and sharing is possible only
     * after that.
     */
    private String wechartAuthUrl;
    private String shareImage = "";
    private WechatAuthInfoBean mAuthBean;
    private Context mContext;

    public WithdrawWechatBindDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    protected WithdrawWechatBindDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor stores the context and listener and runs init, so the other two
     * constructors produce a dialog with no layout or data.
     */
    public WithdrawWechatBindDialog(Context context, View.OnClickListener listener) {
        this(context,android.R.style.Theme_Dialog);
        this.mContext = context;
        this.mClickListener = listener;
        init();
    }

    private void init() {

        // The transparent window background lets the inflated layout supply its own shape. The
        // window is centered, sized to wrap its content, and not cancelled by outside touches.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_withdraw_wechat_bind, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.share_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        // The request is asynchronous, so a tap on share before the reply arrives sees whatever
        // URL is set at that moment.
        getWechatAuthInfo();
    }

    /**
     * A URL is accepted only when none is set yet and the given one is non-empty, so an existing
     * URL is never overwritten here.
     */
    public void setBindUrl(String url) {
        if (TextUtil.isEmpty(wechartAuthUrl) && !TextUtil.isEmpty(url)) {
            wechartAuthUrl = url;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_btn:
                // With no URL only a toast is shown. Otherwise the content is shared to WeChat and
                // the listener is called, and both paths then dismiss the dialog.
                if (TextUtil.isEmpty(wechartAuthUrl)) {
                    ToastUtil.show(mContext, "");
                } else {
                    //分享
                    ShareContent shareContent = new ShareContent();
                    shareContent.setTitle(shareTitle);
                    shareContent.setContent(this.shareContent);
                    shareContent.setTargetUrl(wechartAuthUrl);
                    shareContent.setImageUrl(shareImage);
                    ShareManager.getInstance().share(mContext, Platform.WEIXIN, shareContent, null);
                    if (mClickListener != null) {
                        mClickListener.onClick(v);
                    }
                }
                dismiss();
                break;
            case R.id.close_btn:
                dismiss();
                break;
        }
    }

    /**
     * 获取微信分享链接地址
     */
    private void getWechatAuthInfo() {

        ApiManager.getInstance().getWechatAuthInfo(new StandardCallback(mContext) {
            @Override
            public void onResult(ResponseResult t) throws Exception {
                com.u1city.androidframe.utils.json.JsonHelper parser = com.u1city.androidframe.utils.json.JsonHelper.getInstance();
                WechatAuthInfoBean backData;
                // Each share field is replaced only by a non-empty server value, so the
                // empty-string defaults remain otherwise. A non-empty URL from the server replaces
                // any URL given to setBindUrl.
                if (t.isSuccess()) {
                    backData = parser.fromJson(t.getResult(), WechatAuthInfoBean.class);
                    mAuthBean = backData;
                    //判断是否为空
                    if (backData != null) {
                        if (!TextUtil.isEmpty(backData.getWechartAuthUrl())) {
                            wechartAuthUrl = backData.getWechartAuthUrl();
                        }
                        if (!TextUtil.isEmpty(backData.getShareTitle())) {
                            shareTitle = backData.getShareTitle();
                        }
                        if (!TextUtil.isEmpty(backData.getShareSummary())) {
                            shareContent = backData.getShareSummary();
                        }
                        if (!TextUtil.isEmpty(backData.getShareImage())) {
                            shareImage = backData.getShareImage();
                        }
                    }
                }
            }

            // Errors are ignored, which leaves the URL unset unless setBindUrl provided one.
            @Override
            public void onError(int errorNo) {
            }
        });
    }

}
