/*
 * A centered dialog that lets the user share a WeChat authorization link. Constructing it with a
 * listener inflates the layout, wires the share and close buttons to onClick, and at once requests
 * the auth URL and the share title, summary and image from the server; non-empty values from the
 * response replace the defaults. Pressing share sends a WeChat share of that URL, notifies the
 * caller's listener and closes, while with no URL yet it shows a toast and closes. setBindUrl
 * supplies a URL only while none is known, and a later server response can still replace it.
 */
package app.zalletix.view.sharemoney.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.zalletix.R;
import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.member.WechatAuthInfoBean;

import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.ShareManager;

/**
 * 微信绑定
 **/
public class ShareWithdrawWechatBindDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View view;
    private View.OnClickListener mClickListener;
    private WechatAuthInfoBean mAuthBean;
    /**
     * Target link of the share, filled by setBindUrl or the server response. When it is empty,
     * share is refused.
     */
    private String wechartAuthUrl;

    /**
     * Start as empty strings so ShareContent gets no null when the server omits a field.
     */
    private String shareTitle = "", shareContent = "", shareImage = "";

    public ShareWithdrawWechatBindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShareWithdrawWechatBindDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor stores the context and listener and runs init. The other two just pass
     * through to Dialog.
     */
    public ShareWithdrawWechatBindDialog(Context context, View.OnClickListener clickListener) {
        this(context, android.R.style.Theme_Dialog);
        mContext = context;
        mClickListener = clickListener;
        init();
    }

    private void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_withdraw_wechat_bind, null);
        setContentView(view);

        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // Touches outside do not close the dialog; the close button, the share button or back can.
        setCanceledOnTouchOutside(false);

        view.findViewById(R.id.share_btn).setOnClickListener(this);
        view.findViewById(R.id.close_btn).setOnClickListener(this);

        getWechatAuthInfo();
    }

    /**
     * Fills the link only when none is stored and the argument is non-empty, so a URL already
     * received from the server is kept.
     */
    public void setBindUrl(String url) {
        if (TextUtil.isEmpty(wechartAuthUrl) && !TextUtil.isEmpty(url)) {
            wechartAuthUrl = url;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_btn:
                if (TextUtil.isEmpty(wechartAuthUrl)) {
                    ToastUtil.show(mContext, "");
                    dismiss();
                } else {
                    ShareContent shareContent = new ShareContent();
                    shareContent.setTitle(this.shareTitle);
                    shareContent.setContent(this.shareContent);
                    shareContent.setTargetUrl(wechartAuthUrl);
                    shareContent.setImageUrl(this.shareImage);
                    ShareManager.getInstance().share(mContext, Platform.WEIXIN, shareContent, null);

                    // The caller is notified after the share has started. The activity uses this
                    // callback to set binWechat.
                    if (mClickListener != null) {
                        mClickListener.onClick(view);
                    }
                    dismiss();
                }
                break;
            case R.id.close_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 获取微信授权及分享配置
     */
    private void getWechatAuthInfo() {
        // Failure is ignored, which leaves the defaults and any URL from setBindUrl in place. The
        // request starts in init, so share can be pressed before it returns.
        ApiManager.getInstance().getWechatAuthInfo(new StandardCallback(mContext) {
            @Override
            public void onFailure(int errCode) {

            }

            @Override
            public void onSuccess(ResponseResult response) throws Exception {
                JsonHelper mapper = JsonHelper.getInstance();

                if (response.isSuccess()) {
                    mAuthBean = mapper.fromJson(response.getResult(), WechatAuthInfoBean.class);
                    if (mAuthBean != null) {
                        if (!TextUtil.isEmpty(mAuthBean.getWechartAuthUrl())) {
                            wechartAuthUrl = mAuthBean.getWechartAuthUrl();
                        }
                        if (!TextUtil.isEmpty(mAuthBean.getShareTitle())) {
                            shareTitle = mAuthBean.getShareTitle();
                        }
                        if (!TextUtil.isEmpty(mAuthBean.getShareSummary())) {
                            shareContent = mAuthBean.getShareSummary();
                        }
                        if (!TextUtil.isEmpty(mAuthBean.getShareImage())) {
                            shareImage = mAuthBean.getShareImage();
                        }
                    }
                }
            }
        });
    }
}
