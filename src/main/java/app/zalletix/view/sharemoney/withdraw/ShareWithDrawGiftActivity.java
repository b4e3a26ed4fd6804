/*
 * Shows a screen for withdrawing earned commission to a WeChat account. Each onResume requests the
 * customer's withdraw info, and resetView copies the available commission and the min and max
 * limits into fields, fills the account row, and installs a text watcher that clamps typed amounts
 * to those limits. Clicks go through onViewClicked, which opens the binding dialog, fills in the
 * largest allowed amount, or submits the request. mIsWithdrawing blocks a second submit until the
 * callback returns, and a successful submit shows a dialog whose confirm button closes the screen.
 * Every click path needs the info to have loaded first.
 */
package app.zalletix.view.sharemoney.withdraw;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiManager;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.member.WithDrawCustomerInfo;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.text.SpanUtil;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import java.text.DecimalFormat;

public class ShareWithDrawGiftActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.account_t1)
    TextView accountT1;
    @Bind(R.id.account_t2)
    TextView accountT2;
    @Bind(R.id.account_change_rlyt)
    RelativeLayout accountChangeRlyt;
    @Bind(R.id.method_logo_iv)
    ImageView methodLogoIv;
    @Bind(R.id.user_logo_iv)
    ImageView userLogoIv;
    @Bind(R.id.user_nick_tv)
    TextView userNickTv;
    @Bind(R.id.user_name_tv)
    TextView userNameTv;
    @Bind(R.id.unbind_tv)
    TextView unbindTv;
    @Bind(R.id.cash_money_et)
    EditText cashMoneyEt;
    @Bind(R.id.cash_money_llyt)
    LinearLayout cashMoneyLlyt;
    @Bind(R.id.money_prompt_tv)
    TextView moneyPromptTv;
    @Bind(R.id.submit_btn)
    Button submitBtn;
    @Bind(R.id.tips_tv)
    TextView tipsTv;

    /**
     * Latest server snapshot. It is null until the first successful load, and onViewClicked
     * ignores every click while it is null.
     */
    private WithDrawCustomerInfo mWithDrawCustomerInfo;
    /**
     * Copied from the snapshot by resetView and read by the text watcher and the click handler.
     * All three stay 0 until data arrives.
     */
    private double commission = 0, minAmount = 0, maxAmount = 0;
    /**
     * Set to true by the bind dialog's share callback in showWechatBindDialog.
     */
    private boolean binWechat;
    private ShareWithdrawWechatBindDialog mBindDialog;
    /**
     * Kept so resetView can remove the previous watcher before adding a new one. resetView runs
     * after every resume, and without the removal the watchers would pile up on the input.
     */
    private TextWatcher mMoneyWatcher;

    /**
     * 是否正在提现
     */
    private boolean mIsWithdrawing;

    /**
     * Two-decimal pattern used for every amount shown or written back into the input, e.g. 12.5
     * becomes "12.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_with_draw_gift;
    }

    /**
     * Only builds the toolbar and the input filter. Data loading is left to onResume so the screen
     * also refreshes when the user comes back to it.
     */
    @Override
    protected void onCreate() {
        initTitle();
        initView();
    }

    private void initView() {
        //数字限制
        InputFilter[] filters = {new InputFilter() {
            // Arguments are the incoming text, its start and end, the current text, and the
            // replaced range in it. Returning null accepts the input and returning "" rejects it.
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                //第一个字符为小数点，自动补零
                if (charSequence.equals(".") && spanned.toString().length() == 0) {
                    return "0.";
                }
                if (spanned.toString().contains(".")) {
                    //已经存在小数点的情况下，小数点后最多输入2位
                    int index = spanned.toString().indexOf(".");
                    // Only edits after the dot are limited. With "12.34" the dot is at index 2 and
                    // substring(2) is ".34", of length 3, so a digit typed at position 5 is
                    // rejected while digits before the dot still go through.
                    if (i2 > index) {
                        if (spanned.toString().substring(index).length() == 3) {
                            return "";
                        }
                    }
                }
                return null;
            }
        }};
        cashMoneyEt.setFilters(filters);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        getEasyAgentFinanceInfo();
    }

    /**
     * Shows the loading indicator and hides it on both success and failure. On success the result
     * JSON is parsed and resetView redraws the screen; on failure the previous snapshot and amount
     * fields stay as they were.
     */
    private void getEasyAgentFinanceInfo() {
        showRequestLoading();
        ApiManager.getInstance().getWithdrawCustomerInfo(new StandardCallback(this, true, true) {
            @Override
            public void onSuccess(ResponseResult response) throws Exception {
                dismissRequestLoading();
                mWithDrawCustomerInfo = JsonHelper.getInstance().fromJson(response.getResult(), WithDrawCustomerInfo.class);
                resetView();
            }

            @Override
            public void onFailure(int errCode) {
                dismissRequestLoading();
            }
        });
    }

    private void resetView() {
        // When parsing produced null, the fields and views keep their old values.
        if (mWithDrawCustomerInfo != null) {
            commission = mWithDrawCustomerInfo.getEnableWithdrawCommission();
            minAmount = mWithDrawCustomerInfo.getMinWithdrawAmount();
            maxAmount = mWithDrawCustomerInfo.getMaxWithdrawAmount();

            methodLogoIv.setImageResource(R.drawable.ic_pay_wechat);
            // The account row shows avatar, nickname and real name only when the bound flag is
            // "1"; any other value blanks them.
            if (mWithDrawCustomerInfo.getIsBindWeiChat().equals("1")) {
                ImageLoader.getInstance().loadImage(mWithDrawCustomerInfo.getUserLogoUrl(), R.drawable.img_default_customer, userLogoIv);
                userNickTv.setText(mWithDrawCustomerInfo.getNickName());
                if (!TextUtil.isEmpty(mWithDrawCustomerInfo.getUserRealName())) {
                    userNameTv.setText(mWithDrawCustomerInfo.getUserRealName());
                } else {
                    userNameTv.setText("");
                }
                unbindTv.setText("");
            } else {
                userLogoIv.setImageResource(0);
                userNickTv.setText("");
                userNameTv.setText("");
                unbindTv.setText("");
            }

            // The submit button is shown only when the enable flag is "1".
            if (mWithDrawCustomerInfo.getIsEnable().equals("1")) {
                submitBtn.setVisibility(View.VISIBLE);
            } else {
                submitBtn.setVisibility(View.GONE);
            }

            if (TextUtil.isEmpty(mWithDrawCustomerInfo.getWithdrawTips())) {
                tipsTv.setVisibility(View.GONE);
            } else {
                tipsTv.setVisibility(View.VISIBLE);
                tipsTv.setText("" + mWithDrawCustomerInfo.getWithdrawTips());
            }


            // When the available commission is below the minimum, the input row is hidden and the
            // prompt shows the minimum. Otherwise the prompt shows the commission, passed to
            // SpanUtil with its length and a fixed color value.
            if (commission < minAmount) {
                cashMoneyLlyt.setVisibility(View.GONE);
                moneyPromptTv.setText("" + df.format(minAmount) + "");
            } else {
                cashMoneyLlyt.setVisibility(View.VISIBLE);
                String promptStr = "" + df.format(commission) + "";
                if (maxAmount >= 10000d) {
                    String limitStr = "" + df.format(maxAmount / 10000d) + "";
                } else {
                    String limitStr = "" + df.format(maxAmount) + "";
                }
                moneyPromptTv.setText(SpanUtil.colorPrefix(promptStr + "", 0xff49a5e5, promptStr.length()));
            }
            cashMoneyEt.removeTextChangedListener(mMoneyWatcher);
            mMoneyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String moneyStr = editable.toString().trim();
                    if (!TextUtil.isEmpty(moneyStr)) {
                        // Strips one leading zero unless it starts a decimal, so "05" becomes "5".
                        // setText re-enters this watcher with the new text, and the rest of this
                        // call still parses the original string, which has the same value.
                        if (moneyStr.length() > 1 && moneyStr.startsWith("0") && !moneyStr.startsWith("0.")) {
                            String moneyStr2 = moneyStr.substring(1);
                            cashMoneyEt.setText(moneyStr2);
                            cashMoneyEt.setSelection(moneyStr2.length());
                        }
                        double currentCash = Double.parseDouble(moneyStr);
                        // Clamps first to the single-transaction maximum, then to the available
                        // commission. With max 50 and commission 80, typing 60 becomes "50.00";
                        // with max 50 and commission 30, typing 40 becomes "30.00". Each setText
                        // re-enters the watcher, so a value clamped to the maximum can be clamped
                        // again to the commission.
                        if (currentCash > maxAmount) {
                            String moneyStr2 = df.format(maxAmount);
                            showToast("单笔最大金额" + moneyStr2);
                            cashMoneyEt.setText(moneyStr2);
                            cashMoneyEt.setSelection(moneyStr2.length());
                        } else if (currentCash > commission) {
                            String moneyStr2 = df.format(commission);
                            showToast("" + moneyStr2);
                            cashMoneyEt.setText(moneyStr2);
                            cashMoneyEt.setSelection(moneyStr2.length());
                        }
                    }
                }
            };
            cashMoneyEt.addTextChangedListener(mMoneyWatcher);


        }
    }

    private void initTitle() {
        setU1cityBaseToolBar(toolbar, "");
        setImmersion();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionToolbar(toolbar, true);
    }

    /**
     * Shared handler for the three views wired in the ViewBinder. For all of them the fast-click
     * check and the loaded-data check run first.
     */
    @OnClick({R.id.account_change_rlyt, R.id.money_prompt_tv, R.id.submit_btn})
    public void onViewClicked(View view) {

        if (fastClickAvoider.isFastClick()) {
            return;
        }
        if (mWithDrawCustomerInfo == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.account_change_rlyt:
                showWechatBindDialog();
                break;
            case R.id.money_prompt_tv:
                // Fills the input with the commission capped at the maximum, e.g. commission 120.5
                // and max 100 give "100.00". Nothing happens when the commission is below the
                // minimum.
                if (commission >= minAmount) {
                    double amount = commission;
                    if (amount > maxAmount) {
                        amount = maxAmount;
                    }
                    String commissionStr = df.format(amount);
                    cashMoneyEt.setText(commissionStr + "");
                    cashMoneyEt.setSelection(commissionStr.length());
                }
                break;
            case R.id.submit_btn:
                // Ignores the press while an earlier submit is still waiting for its response.
                if (mIsWithdrawing) {
                    return;
                }
                // Requires a bound WeChat account; the flag "0" stops the submit here.
                if (mWithDrawCustomerInfo.getIsBindWeiChat().equals("0")) {
                    showToast("");
                    return;
                }
                String withdrawMoney = cashMoneyEt.getText().toString().trim();
                if (TextUtil.isEmpty(withdrawMoney)) {
                    showToast("");
                    return;
                }
                // Only the lower limit is checked here, on the trimmed text; the text watcher has
                // already enforced the upper limits.
                if (Double.parseDouble(withdrawMoney) < minAmount) {
                    showToast("最小提现金额" + minAmount);
                } else {
                    mIsWithdrawing = true;
                    submitWechatWithdrawCommission(withdrawMoney);
                }
                break;
        }
    }

    /**
     * 当前用户通过微信提交提现佣金申请
     */
    private void submitWechatWithdrawCommission(String withdrawMoney) {
        // Clears mIsWithdrawing on success and on failure. The success dialog appears only when
        // the response reports success, using its submitTips and commissionEnterTips strings.
        ApiManager.getInstance().submitWechatWithdrawCommission(withdrawMoney, new StandardCallback(this, true, true) {
            @Override
            public void onSuccess(ResponseResult response) throws Exception {
                mIsWithdrawing = false;
                if (response.isSuccess()) {
                    String submitTips = response.getString("submitTips");
                    String commissionEnterTips = response.getString("commissionEnterTips");
                    showSucceedDialog(submitTips, commissionEnterTips);
                }
            }

            @Override
            public void onFailure(int errCode) {
                mIsWithdrawing = false;
            }
        });
    }

    /**
     * The dialog is built once and reused, so its auth-info request runs only on first open. Its
     * listener only records binWechat.
     */
    private void showWechatBindDialog() {
        if (mBindDialog == null) {
            mBindDialog = new ShareWithdrawWechatBindDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binWechat = true;
                }
            });
        }
        if (TextUtil.isEmpty(mWithDrawCustomerInfo.getUserLogoUrl())) {
            mBindDialog.setBindUrl(mWithDrawCustomerInfo.getUserLogoUrl());
        }

        mBindDialog.show();
    }

    /**
     * A new dialog is made on each call. setData runs after construction because it looks up views
     * the constructor inflated, and confirm ends the activity through finishAnimation.
     */
    private void showSucceedDialog(String submitTips, String commissionEnterTips) {
        ShareWithdrawWechatSucceedDialog mSucceedDialog = new ShareWithdrawWechatSucceedDialog(this);
        mSucceedDialog.setData(submitTips, commissionEnterTips, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        mSucceedDialog.show();
    }

    /**
     * Unbinds the views and dismisses a still-showing bind dialog so it does not outlive the
     * activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (mBindDialog != null) {
            if (mBindDialog.isShowing()) {
                mBindDialog.dismiss();
            }
            mBindDialog = null;
        }
    }
}
