/*
 * Shows a withdraw screen for a balance paid out through WeChat: each time the activity resumes it
 * fetches the customer's withdraw info, fills the views from it, and attaches a watcher that keeps
 * the typed amount within the limits it sets. Clicking submit checks binding and the minimum, then
 * posts the amount and shows a success dialog whose confirm button closes the screen. Clicking the
 * account row opens a reusable bind dialog, and clicking the prompt text fills in the largest
 * allowed amount. The commission, minimum and maximum fields are shared by the watcher, the click
 * handler and resetView.
 */
package app.zalletix.view.member.giftmoney.withdraw;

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

import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import java.text.DecimalFormat;

public class WithDrawGiftActivity extends LdyBaseActivity {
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
     * Stays null until the first successful response, and onViewClicked does nothing while it is
     * null.
     */
    private WithDrawCustomerInfo mWithDrawCustomerInfo;

    /**
     * These limits stay 0 until resetView copies them from the response, and they are read by both
     * the amount watcher and the fill-all click.
     */
    private double commission = 0d;//可提现金额
    private double minAmount = 0d;//最小提现金额
    private double maxAmount = 0d;//最大提现金额
    /**
     * Always renders two decimals, for example 12.5 becomes "12.50" and 500 becomes "500.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");//设置保留位数
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    /**
     * Set just before a withdraw request is sent and cleared in both of its callbacks, so a second
     * submit is ignored while one is in flight.
     */
    private boolean mIsWithdrawing;
    /**
     * Kept so that resetView can remove the previous watcher before adding a new one.
     */
    private TextWatcher mAmountWatcher;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_with_draw_gift;
    }

    @Override
    protected void onCreate() {
        initTitle();
        initView();
    }






    /**
     * The filter limits the amount field to two decimal places and turns a leading dot into "0.".
     */
    private void initView() {
        InputFilter[] filters = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null tells the EditText to accept the typed text unchanged, and
                // returning "" rejects it.
                String result = null;
                if (source.equals(".") && dest.toString().length() == 0) {//第一个不能为. ，会变成0.
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");

                    int maxLength = 2;//小数点后面的位数

                    // Only input placed after the dot is limited; digits typed before it are still
                    // accepted.
                    if (dstart > index) {//判断小数点后只能输入maxLength位数字

                        String num = dest.toString().substring(index);

                        // The substring includes the dot, so for "12.34" (dot at index 2) it is
                        // ".34", length 3, and a further digit after the dot is rejected.
                        if (num.length() == maxLength + 1) {
                            return "";
                        }
                    }
                }
                return result;
            }
        }};
        cashMoneyEt.setFilters(filters);
    }


    /**
     * The info is fetched again on every resume, so the limits and binding state pick up changes
     * made elsewhere, for example after returning from a WeChat share.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
       getEasyAgentFinanceInfo();
    }


    /**
     * 获取当前提现金额信息
     */
    private void getEasyAgentFinanceInfo() {
        showRequestLoading();
        // On success the result JSON is parsed into mWithDrawCustomerInfo, and resetView then
        // redraws the screen from it.
        ApiManager.getInstance().getWithdrawCustomerInfo(new StandardCallback(this, true, true) {
            @Override
            public void onResult(ResponseResult t) throws Exception {

                dismissRequestLoading();
                mWithDrawCustomerInfo = com.u1city.androidframe.utils.json.JsonHelper.getGson().fromJson(t.getResult(), WithDrawCustomerInfo.class);

                resetView();

            }

            @Override
            public void onError(int errorNo) {
                // On failure only the loading indicator is removed, and the previously loaded info
                // and limits stay in place.
                dismissRequestLoading();
            }
        });
    }


    /**
     * Copies the limits from the response and sets the binding views, submit visibility, tips,
     * prompt and amount watcher. Nothing happens while the info is null.
     */
    private void resetView() {
        if (mWithDrawCustomerInfo != null) {
            commission = mWithDrawCustomerInfo.getEnableWithdrawCommission();
            minAmount = mWithDrawCustomerInfo.getMinWithdrawAmount();
            maxAmount = mWithDrawCustomerInfo.getMaxWithdrawAmount();

            // The method logo is always the WeChat icon. Only the avatar, nickname and real name
            // depend on the binding state below.
            methodLogoIv.setImageResource(R.drawable.ic_pay_wechat);
            // "1" means bound: the avatar is loaded with a default placeholder. Any other value
            // clears the image and the name fields.
            if (mWithDrawCustomerInfo.getIsBindWeiChat().equals("1")) {
                com.u1city.androidframe.Component.imageLoader.ImageLoader.getInstance()
                        .loadImage(mWithDrawCustomerInfo.getUserLogoUrl(), R.drawable.img_default_customer, userLogoIv);
                userNickTv.setText(mWithDrawCustomerInfo.getNickName());
                if (!TextUtil.isEmpty(mWithDrawCustomerInfo.getUserRealName())) {
                    userNameTv.setText(mWithDrawCustomerInfo.getUserRealName());
                } else {
                    userNameTv.setText("");
                }
                unbindTv.setText("");
            } else {
                //未微信授权
                userLogoIv.setImageResource(0);
                userNickTv.setText("");
                userNameTv.setText("");
                unbindTv.setText("");
            }

            // The submit button is shown only when the server sends "1" for getIsEnable.
            if (mWithDrawCustomerInfo.getIsEnable().equals("1")) {
                submitBtn.setVisibility(View.VISIBLE);
            } else {
                submitBtn.setVisibility(View.GONE);
            }

            if (!TextUtil.isEmpty(mWithDrawCustomerInfo.getWithdrawTips())) {
                tipsTv.setText("" + mWithDrawCustomerInfo.getWithdrawTips());
            } else {
                tipsTv.setVisibility(View.GONE);
            }

            // When the available amount is below the minimum (for example 30 available with a
            // minimum of 50), the input row is hidden and the prompt shows "50.00". Otherwise the
            // row is shown and the prompt shows the available amount.
            if (commission < minAmount) {
                cashMoneyLlyt.setVisibility(View.GONE);
                moneyPromptTv.setText("" + df.format(minAmount) + "");
            } else {
                cashMoneyLlyt.setVisibility(View.VISIBLE);
                String moneyPrompt = "" + df.format(commission) + "";
                if (maxAmount >= 10000) {
                    String maxMoney = "" + df.format(maxAmount / 10000) + "";
                } else {
                    String maxMoney = "" + df.format(maxAmount) + "";
                }
                moneyPromptTv.setText(com.u1city.androidframe.common.text.SpanUtil.colorPrefix(moneyPrompt + "", 0xff49a5e5, moneyPrompt.length()));
            }
            // resetView runs after every fetch, and removing the old watcher first stops watchers
            // from piling up on the field.
            cashMoneyEt.removeTextChangedListener(mAmountWatcher);
            cashMoneyEt.addTextChangedListener(mAmountWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    final String trim = s.toString().trim();
                    // An empty field or a lone "." is skipped because parseDouble cannot read it.
                    if (!TextUtil.isEmpty(trim) && !trim.equals(".")) {
                        //控制首位不为0
                        if (trim.length() > 1) {
                            // A leading zero is dropped unless it begins a decimal, so "05"
                            // becomes "5" while "0.5" is kept.
                            if (trim.startsWith("0") && !trim.startsWith("0.")) {
                                String substring = trim.substring(1);
                                cashMoneyEt.setText(substring);
                                cashMoneyEt.setSelection(substring.length());
                            }
                        }

                        //控制最大输入金额
                        double currentMoney = Double.parseDouble(trim);
                        // Larger values are cut down to the per-withdrawal maximum first and then
                        // to the available amount. With a maximum of 500 and 800 available, typing
                        // 600 sets "500.00"; that setText runs this watcher again, and 500 passes
                        // both checks, so the loop stops.
                        if (currentMoney > maxAmount) {
                            String withDrawMoney = df.format(maxAmount);
                            showToast("单笔最大金额" + withDrawMoney);
                            cashMoneyEt.setText(withDrawMoney);
                            cashMoneyEt.setSelection(withDrawMoney.length());
                        } else if (currentMoney > commission) {
                            String withDrawMoney = df.format(commission);
                            showToast("" + withDrawMoney);
                            cashMoneyEt.setText(withDrawMoney);
                            cashMoneyEt.setSelection(withDrawMoney.length());
                        }
                    }
                }
            });
        }
    }


    private void initTitle(){
        setU1cityBaseToolBar(toolbar,"");
        setImmersion();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionToolbar(toolbar, true);
    }


    @OnClick({R.id.submit_btn, R.id.account_change_rlyt, R.id.money_prompt_tv})
    public void onViewClicked(View view) {
        // This guard is applied on top of the binder's debouncing, before any other check.
        if (fastClickAvoider.isFastClick()) {
            return;
        }
        if (mWithDrawCustomerInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.submit_btn: {
                // The submit path requires that no request is already pending, that WeChat is
                // bound, and that the amount is non-empty and at least the minimum. For example,
                // 0.5 with a minimum of 1 only shows a toast.
                if (mIsWithdrawing) {
                    return;
                }

                //判断是否绑定微信
                if (mWithDrawCustomerInfo.getIsBindWeiChat().equals("0")) {
                    showToast("");
                    return;
                }

                String withdrawMoney = cashMoneyEt.getText().toString().trim();

                if (TextUtil.isEmpty(withdrawMoney) || withdrawMoney.equals(".")) {
                    showToast("");
                    return;
                } else if (Double.parseDouble(withdrawMoney) < minAmount) {
                    showToast("最小提现金额" + minAmount);
                    return;
                }
                // The flag is set before the request so that a tap during the network call returns
                // at the check above.
                mIsWithdrawing = true;
                submitWechatWithdrawCommission(withdrawMoney);
                break;
            }
            case R.id.account_change_rlyt: {
                //绑定微信
                showWechatBindDialog();
                break;
            }
            case R.id.money_prompt_tv: {
                //输入全部金额
                if (commission >= minAmount) {
                    // The amount filled in is the available commission capped at the maximum: 800
                    // available with a 500 maximum fills "500.00". Nothing is filled when the
                    // available amount is below the minimum.
                    double amount = commission;
                    if (commission > maxAmount)
                        amount = maxAmount;
                    String withdrawMoney = df.format(amount);
                    cashMoneyEt.setText(withdrawMoney);
                    cashMoneyEt.setSelection(withdrawMoney.length());
                }
                break;
            }
        }
    }

    private void submitWechatWithdrawCommission(String withdrawMoney) {
        // The typed text is sent exactly as entered, after trimming, not the formatted value.
        ApiManager.getInstance().submitWechatWithdraw(withdrawMoney, new StandardCallback(this, true, true) {
            @Override
            public void onResult(ResponseResult t) throws Exception {
                mIsWithdrawing = false;
                // Because the flag was already cleared, a failed result lets the user submit
                // again. Only a successful result opens the success dialog, using the submitTips
                // and commissionEnterTips fields of the response.
                if (!t.isSuccess()) return;
                String submitTips = t.getString("submitTips");
                String commissionEnterTips = t.getString("commissionEnterTips");//入账提示
                showSucceedDialog(submitTips, commissionEnterTips);
            }

            @Override
            public void onError(int errorNo) {
                mIsWithdrawing = false;
            }
        });
    }

    private boolean binWechat;
    private WithdrawWechatBindDialog mBindDialog;

    private void showWechatBindDialog() {
        // The dialog is built only once and then reused, so its auth-info request runs only on
        // that first creation.
        if (mBindDialog == null) {
            mBindDialog = new WithdrawWechatBindDialog(this, new View.OnClickListener() {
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

    private void showSucceedDialog(String submitTips, String commissionEnterTips) {
        // A new success dialog is made each time, and its confirm button calls finishAnimation to
        // leave the screen.
        WithdrawWechatSucceedDialog dialog = new WithdrawWechatSucceedDialog(this);
        dialog.setData(submitTips, commissionEnterTips, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAnimation();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields. A bind dialog that is still showing is dismissed, and
        // the dialog reference is dropped.
        ButterKnife.unbind(this);
        if (mBindDialog != null) {
            if (mBindDialog.isShowing()) {
                mBindDialog.dismiss();
            }
            mBindDialog = null;
        }
    }
}
