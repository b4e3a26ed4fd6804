/*
 * Builds a balance-payment dialog from the dialog_balance_pay layout, sized to a width the caller
 * gives, with the height derived from that width. Its view fields are annotated for ButterKnife.
 * onClick either closes the dialog or swaps between the verification-code panel and the password
 * panel, so that only one of the two shows. What the pay button does is left to the caller through
 * setPayButtonListener.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Bind;
import butterknife.OnClick;

import com.u1city.androidframe.customView.ClearEditText;
import com.u1city.module.widget.BaseDialog;

public class BalancePayDialog extends BaseDialog {

    private View customView;

    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.balance_payment_tv)
    TextView balancePaymentTv;

    @Bind(R.id.balance_pay_verfiycode_tv)
    TextView balancePayVerfiycodeTv;
    @Bind(R.id.balance_pay_verfiycode_ll)
    LinearLayout balancePayVerfiycodeLl;
    @Bind(R.id.balance_pay_use_password_tv)
    TextView balancePayUsePasswordTv;
    @Bind(R.id.activity_modify_pwd_verify_et)
    ClearEditText activityModifyPwdVerifyEt;
    @Bind(R.id.balance_pay_verfiycode_tip_tv)
    TextView balancePayVerfiycodeTipTv;
    @Bind(R.id.balance_pay_verfiycode_rl)
    RelativeLayout balancePayVerfiycodeRl;
    @Bind(R.id.balance_pay_password_view)
    PasswordView balancePayPasswordView;
    @Bind(R.id.balance_pay_forget_password_tv)
    TextView balancePayForgetPasswordTv;
    @Bind(R.id.balance_pay_title_rl)
    RelativeLayout balancePayTitleRl;
    @Bind(R.id.balance_pay_use_password_rl)
    RelativeLayout balancePayUsePasswordRl;
    @Bind(R.id.btn_pay)
    Button btnPay;


    public BalancePayDialog(Activity activity, int viewWidth) {
        super(activity);

        setCancelable(true);

        // Inflated with a null parent, so the root layout params of the layout are not applied;
        // the window size set below decides the dialog size instead.
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_balance_pay, null);
        setContentView(customView);

        // keep the 370:322 width-to-height ratio of the layout
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = viewWidth;
        // Multiplying before dividing keeps integer precision: the default width 570 gives 570*322
        // = 183540, and 183540/370 = 496 with the remainder dropped.
        params.height = viewWidth * 322 / 370;
        getWindow().setAttributes(params);
    }

    public BalancePayDialog(Activity activity) {
        // Default window width of 570 pixels, which gives a height of 496.
        this(activity, 570);
    }

    public View getCustomView() {
        return customView;
    }


    public void setPayButtonListener(View.OnClickListener listener) {
        // Needs btnPay to be non-null, which depends on the ButterKnife binding having filled the
        // annotated fields; a later call replaces the earlier listener.
        btnPay.setOnClickListener(listener);
    }

    @OnClick({R.id.close_iv, R.id.balance_pay_forget_password_tv, R.id.balance_pay_verfiycode_tv, R.id.balance_pay_verfiycode_tip_tv, R.id.balance_pay_use_password_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                this.dismiss();
                break;
            case R.id.balance_pay_use_password_tv:
                // The two panels are switched as a pair so only one input mode shows at a time;
                // GONE also frees the hidden panel's space in the layout.
                balancePayVerfiycodeRl.setVisibility(View.GONE);
                balancePayUsePasswordRl.setVisibility(View.VISIBLE);
                break;
            case R.id.balance_pay_verfiycode_tv:
                balancePayVerfiycodeRl.setVisibility(View.VISIBLE);
                balancePayUsePasswordRl.setVisibility(View.GONE);
                break;
        }
    }


}
