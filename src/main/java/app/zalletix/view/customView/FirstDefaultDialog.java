/*
 * Shows an agreement prompt that can only be answered through its buttons: it cannot be closed by
 * back or by touching outside, and it spans 90% of the screen width. It renders one line of styled
 * text in which the two bracketed document titles can be tapped and open pages through
 * H5PagePresenter. The confirm and keep buttons get their text and listeners from the caller; the
 * dialog attaches no behaviour to them itself.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.presenter.H5.H5PagePresenter;

import com.blankj.utilcode.util.ScreenUtils;
import com.u1city.module.widget.BaseDialog;

public class FirstDefaultDialog extends BaseDialog {

    private View customView;
    private TextView tvProtrocolTips;
    private TextView keepBtn, confirmBtn;

    /**
     * A ClickableSpan that passes taps on to a supplied listener and draws in the paint's link
     * color without an underline.
     */
    class LinkSpan extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener listener;

        public LinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }


    public FirstDefaultDialog(final Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_register_protrol, null);
        setContentView(customView);

        tvProtrocolTips = (TextView) customView.findViewById(R.id.tv_protrocol_tips);
        confirmBtn = (TextView) customView.findViewById(R.id.tv_certain);
        keepBtn = (TextView) customView.findViewById(R.id.tv_cancel);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 90% of the screen width in pixels, truncated to int; the height stays as the
        // window already has it.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
        getWindow().setAttributes(params);

        SpannableStringBuilder allSpan = new SpannableStringBuilder();

        String tips = "点击“同意”即代表您同意";
        SpannableString tipsSpan = new SpannableString(tips);
        // The grey plain-text segments also carry a LinkSpan, but with an empty listener, so
        // tapping them is accepted and does nothing.
        tipsSpan.setSpan(new LinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }), 0, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SPAN_EXCLUSIVE_EXCLUSIVE covers the whole segment; because each segment is its own
        // SpannableString, its spans stay inside it when appended to allSpan.
        tipsSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ff999999")), 0, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        allSpan.append(tipsSpan);

        String laidian = "《示例商城用户协议》";
        SpannableString laiDianSpan = new SpannableString(laidian);
        // A new H5PagePresenter is created on each tap, using the activity captured from the
        // constructor.
        laiDianSpan.setSpan(new LinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5PagePresenter h5 = new H5PagePresenter(activity);
                h5.showCustomerAgreement("顾客协议");
            }
        }), 0, laidian.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        laiDianSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#1F95FF")), 0, laidian.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        allSpan.append(laiDianSpan);

        String hemei = "和";
        SpannableString hemeiSpan = new SpannableString(hemei);
        hemeiSpan.setSpan(new LinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }), 0, hemei.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hemeiSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ff999999")), 0, hemei.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        allSpan.append(hemeiSpan);

        String wheMeri = "《示例商城隐私政策》";
        SpannableString heMeriSpan = new SpannableString(wheMeri);
        heMeriSpan.setSpan(new LinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5PagePresenter h5 = new H5PagePresenter(activity);
                h5.showPrivacyPolicy("示例商城隐私政策");
            }
        }), 0, wheMeri.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        heMeriSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#1F95FF")), 0, wheMeri.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        allSpan.append(heMeriSpan);

        tvProtrocolTips.setText(allSpan);
        // LinkMovementMethod is what routes touches to the ClickableSpans; without it the links
        // never fire.
        tvProtrocolTips.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background tint a TextView draws over a span while it
        // is pressed.
        tvProtrocolTips.setHighlightColor(Color.TRANSPARENT);
    }


    @Override
    public void onClick(View v) {
    }

    public View getCustomView() {
        return customView;
    }

    public void setConfirmText(String text) {
        confirmBtn.setText(text);
    }

    public void setKeepText(String text) {
        keepBtn.setText(text);
    }

    /**
     * Replaces any earlier listener; since the dialog cannot be cancelled otherwise, closing it on
     * confirm or keep is up to the listener.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmBtn.setOnClickListener(listener);
    }

    public void setKeepListener(View.OnClickListener listener) {
        keepBtn.setOnClickListener(listener);
    }

}
