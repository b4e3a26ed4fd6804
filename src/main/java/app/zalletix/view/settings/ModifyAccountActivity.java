/*
 * Runs a two-step flow for changing the login phone number, with one activity class serving both
 * steps according to the "pageType" extra. Step 1 checks the current number with a code, then
 * opens a second instance as step 2 and passes that code along. Step 2 takes the new number and
 * code, asks for confirmation in a dialog, and submits both codes and the area code through the
 * presenter, which answers through the contract callbacks. Every instance registers on EventBus,
 * so a close or mobile-changed event finishes both open steps together.
 */
package app.zalletix.view.settings;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.MobileChangedEvent;
import app.zalletix.model.event.AccountPageCloseEvent;
import app.zalletix.utils.AppUtils;
import app.zalletix.utils.TelephonyUtils;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;

import butterknife.Bind;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.text.PhoneValidator;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.common.watcher.ClearEditTextWatcher;
import com.u1city.androidframe.customView.ClearEditText;
import com.u1city.androidframe.customView.CountTimer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyAccountActivity extends LdyBaseMvpActivity<ModifyAccountContract.View, ModifyAccountPresenter> implements View.OnClickListener,ModifyAccountContract.View {

    @Bind(R.id.toolbar)    Toolbar mToolbar;
    @Bind(R.id.activity_old_account_et)    ClearEditText mOldAccountEt;
    @Bind(R.id.activity_modify_account_verify_et)    ClearEditText mModifyAccountVerifyEt;
    @Bind(R.id.activity_modify_account_verify_btn)    Button mModifyAccountVerifyBtn;
    @Bind(R.id.activity_modify_account_confirm_btn)    Button modifyAccountConfirmBtn;
    @Bind(R.id.activity_modify_account_tv)    TextView mModifyAccountTv;
    @Bind(R.id.country_name_tv)    TextView mCountryNameTv;
    @Bind(R.id.country_code_tv)    TextView mCountryCodeTv;
    @Bind(R.id.choice_county_rl)    RelativeLayout mChoiceCountyRl;

    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();
    private int mPageType = 1;//页面状态：1验证旧手机号；2：验证新手机号
    /**
     * Empty in step 1. In step 2 it holds the code typed in step 1, read from the intent, and it
     * is sent with the new code on submit.
     */
    private String oldVerifyCode = "";

    /**
     * Trimmed text of the phone field, refreshed at the start of every onClick; step 2's confirm
     * path hands it to updateAccount.
     */
    private String mPhoneNum;
    private String mCountryName;
    private String mPhoneCode;
    /**
     * Request code for the country picker; onActivityResult handles only the value 0.
     */
    private int mRequestCode = 0;
    /**
     * Area code sent to the server: empty for "86", otherwise the SIM or picked code, e.g. "852".
     */
    private String mPhoneAreaCode = "";
    /**
     * Chooses which validator the send-code click uses: false means the domestic check with an
     * 11-character limit, true the international check with 20.
     */
    private boolean mIsInternationPhone = false;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted by the confirm dialog's left button. Every open step is registered, so both step
     * pages close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountPageCloseEvent event) {
        finish();
    }

    /**
     * Posted after a successful submit, so step 1, still in the back stack, closes along with step
     * 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MobileChangedEvent event) {
        finish();
    }


    @Override
    public void setImmersion() {
        getImmersion().setImmersionToolbar(mToolbar,true);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar,"修改登录账号");
        initContentView();
        //注册EventBus事件总线
        EventBus.getDefault().register(this);
    }


    @Override    protected int setLayoutResId() {        return R.layout.activity_modify_account;    }
    @Override @NonNull    public ModifyAccountPresenter createPresenter() {        return new ModifyAccountPresenter(mContext);
    }

    private void initContentView() {
        //页面状态：1验证旧手机号；2：验证新手机号
        mPageType = getIntent().getIntExtra("pageType",1);

        // A missing extra defaults to step 1. Step 2 reads oldVerifyCode from the intent that step
        // 1's confirm built; if that extra is absent, the value is null.
        if (1 == mPageType) {
            oldVerifyCode = "";
            modifyAccountConfirmBtn.setText("下一步");
            mOldAccountEt.setHint("请输入原手机号码");
            mModifyAccountTv.setText("为保障您的账号安全，需验证您的旧手机号码");
        } else {
            oldVerifyCode = getIntent().getStringExtra("oldVerifyCode");
            modifyAccountConfirmBtn.setText("确定");
            mOldAccountEt.setHint("请输入新手机号码");
            mModifyAccountTv.setText("请输入您的新手机号码，修改成功后将使用新的手机号码登录，原消费记录将保留到新的手机账号。");
        }

        mModifyAccountVerifyBtn.setOnClickListener(this);
        modifyAccountConfirmBtn.setOnClickListener(this);
        modifyAccountConfirmBtn.setEnabled(true);

        mOldAccountEt.addTextChangedListener(new ClearEditTextWatcher(mOldAccountEt, this));
        mChoiceCountyRl.setOnClickListener(this);

        // The country picker is shown only for login type "1". For any other or empty type the
        // area code stays empty, the domestic check applies, and no length filter is set here.
        String mLoginType = AppUtils.getLoginType(this);
        if (!TextUtil.isEmpty(mLoginType)) {
            if (mLoginType.equals("1")) {
                mChoiceCountyRl.setVisibility(View.VISIBLE);
                initLocationByTelephony();
            } else {
                mChoiceCountyRl.setVisibility(View.GONE);
            }
        } else {
            mChoiceCountyRl.setVisibility(View.GONE);
        }

    }


    //根据sim卡的信息，获取到对应的手机号码区域
    public void initLocationByTelephony() {
        // The result is used as a pair: index 0 is the dialing code without "+", index 1 the
        // country name shown beside it.
        String[] location = TelephonyUtils.getLocation(this,true);

        // "86" counts as domestic: the area code is cleared and input is capped at 11 characters.
        // Any other code is kept and allows 20, e.g. "852" gives mPhoneAreaCode "852".
        if ("86".equals(location[0])) {
            mPhoneAreaCode = "";
            mIsInternationPhone = false;
            mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mPhoneAreaCode = location[0];
            mIsInternationPhone = true;
            mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        mCountryCodeTv.setText("+"+location[0]);
        mCountryNameTv.setText(location[1]);
    }

    @Override
    public void onClick(View v) {
        // Read before the switch, so every branch, the picker click included, refreshes mPhoneNum.
        mPhoneNum = mOldAccountEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.choice_county_rl:
                startActivityForResult(new Intent(mContext, ChoiceCountryActivity.class), mRequestCode);
                break;

            case R.id.activity_modify_account_verify_btn:
                // Checks run in order: empty, then the domestic or international format chosen by
                // mIsInternationPhone, then the fast-click guard. The button is disabled before
                // the request and is enabled again only in getVerifyCodeError.
                if (mPhoneNum.isEmpty()) {
                    showToast("请输入手机号码");
                } else if (!PhoneValidator.isMobile(mPhoneNum) && !mIsInternationPhone) {
                    showToast("手机号码输入有误");
                } else if (!PhoneValidator.isInternationalMobile(mPhoneNum) && mIsInternationPhone) {
                    showToast("手机号码输入有误");
                } else if (!mFastClickAvoider.isFastClick()) {
                    mModifyAccountVerifyBtn.setEnabled(false);
                    getVerificationCode(mPhoneNum);
                }
                break;
            case R.id.activity_modify_account_confirm_btn:
                String verifyCode = mModifyAccountVerifyEt.getText().toString().trim();

                // The empty-number message depends on the step, and each break leaves the switch
                // without going on.
                if (1 == mPageType) {
                    if (TextUtil.isEmpty(mOldAccountEt.getText().toString().trim())) {
                        showToast("请输入原手机号码");
                        break;
                    }
                } else {
                    if (TextUtil.isEmpty(mOldAccountEt.getText().toString().trim())) {
                        showToast("请输入新手机号码");
                        break;
                    }
                }

                if (verifyCode.isEmpty()){
                    showToast("请输入验证码");
                    break;
                }

                // Step 1 submits nothing: it opens step 2 with the code just typed and stays in
                // the back stack until an EventBus event closes it. Step 2 goes on to the
                // confirmation dialog.
                if (1 == mPageType) {
                    startActivity(new Intent(mContext, ModifyAccountActivity.class).putExtra("pageType", 2)
                                    .putExtra("oldVerifyCode",verifyCode));
                } else {
                    updateAccount(mPhoneNum);
                }

                break;

            default:
                break;
        }
    }

    //activity跳转回来
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 is handled. resultCode is not checked, so any result carrying data
        // updates the country; null data leaves everything unchanged.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    mCountryName = data.getStringExtra("CountryName");
                    mPhoneCode = data.getStringExtra("AreaCode");

                    mCountryNameTv.setText(mCountryName);
                    mCountryCodeTv.setText("+"+mPhoneCode);

                    // The picked name and code are persisted, and the area code, after the "86"
                    // mapping below, is saved separately with savePhoneAreaCode.
                    AppUtils.saveCountryName(mCountryName);
                    AppUtils.saveAreaCode(mPhoneCode);
                    mPhoneAreaCode = mPhoneCode;

                    // Same rule as initLocationByTelephony: "86" becomes an empty area code with
                    // an 11-character limit, while other codes keep their value and allow 20.
                    if (mPhoneAreaCode.equals("86")) {
                        mPhoneAreaCode = "";
                        mIsInternationPhone = false;
                        mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        mIsInternationPhone = true;
                        mOldAccountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    AppUtils.savePhoneAreaCode(mPhoneAreaCode);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 更改了手机账号，需要重新登录，
     * 作了提示；
     */
    public void updateAccount(final String phone) {
        //弹窗提醒
        final int width = ScreenUtils.getScreenWidth() * 5 / 6;
        // Dialog width is five sixths of the screen in integer arithmetic, e.g. 1080 px gives 900
        // px.
        final ConfirmDialog dialog = new ConfirmDialog(this, width);

        //从调换修改后的手机号码区域
        SpannableStringBuilder messageTitle;
        // The number appears as "(852)12345678" only for login type "1" with a non-empty area
        // code; otherwise it appears alone. In every branch, setForegroundColor colours the
        // appended number line.
        if (AppUtils.getLoginType(this).equals("1")) {
            if (!TextUtil.isEmpty(mPhoneAreaCode)) {
                messageTitle =  new SpanUtils()
                        .append("确定将登陆账号修改为")
                        .appendLine("("+mPhoneAreaCode+")"+phone)
                        .setForegroundColor(getResources().getColor(R.color.main_color))
                        .append("修改后需新登陆")
                        .create();
            }else{
                messageTitle =  new SpanUtils()
                        .append("确定将登陆账号修改为")
                        .appendLine(phone)
                        .setForegroundColor(getResources().getColor(R.color.main_color))
                        .append("修改后需新登陆")
                        .create();
            }
        }else{
            messageTitle =  new SpanUtils()
                    .append("确定将登陆账号修改为")
                    .appendLine(phone)
                    .setForegroundColor(getResources().getColor(R.color.main_color))
                    .append("修改后需新登陆")
                    .create();
        }

        dialog.getTitleView().setText(messageTitle);
        // The left button cancels: it posts AccountPageCloseEvent, which finishes both step pages
        // rather than only closing the dialog.
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                EventBus.getDefault().post(new AccountPageCloseEvent());
            }
        });

        // The right button submits through modifyAccount before dismissing the dialog.
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyAccountActivity.this.modifyAccount(phone);
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * 发送验证码有误
     */
    @Override public void getVerifyCodeError(String errorMessage) {
        showToast(errorMessage);
        // Enables the send button again after the send-code click disabled it, so the user can
        // retry.
        mModifyAccountVerifyBtn.setEnabled(true);
    }

    /**
     * 修改登录账号
     */
    public void modifyAccount(String phone) {
        // The code is read again at submit time, so any edit made while the dialog was open is
        // what gets sent.
        String verifyCode = mModifyAccountVerifyEt.getText().toString().trim();

        if(verifyCode.isEmpty()){
            showToast("请输入验证码");
        } else {
            // oldVerifyCode holds step 1's code; mPhoneAreaCode is empty for domestic numbers.
            getPresenter().submitModify(phone,oldVerifyCode,verifyCode,mPhoneAreaCode);
        }
    }

    /**
     * 提交修改手机号成功
     */
    @Override public void submitModifyMobileFinish() {
        showToast("修改成功!");
        // Closes every registered step page; the stored mobile is then cleared in the session.
        EventBus.getDefault().post(new MobileChangedEvent());
        AppSession.saveMobile(mContext,"");
    }

    /**
     * 提交修改手机号失败
     */
    @Override public void submitModifyMobileError(String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * 发送验证码
     */
    public void getVerificationCode(String phone) {
        // Sends the step number with the phone and area code; the presenter answers through
        // getVerifyCodeFinish or getVerifyCodeError.
        getPresenter().sendVerifyCode(mPageType,phone,mPhoneAreaCode);
    }

    @Override public void getVerifyCodeFinish(String message) {
        // The send button is handed to a CountTimer with auto-reset off, and the confirm button
        // gets the main-colour background once a code has been sent.
        CountTimer mCount = new CountTimer(mModifyAccountVerifyBtn);
        mCount.setAutoReset(false);
        mCount.start();
        modifyAccountConfirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
    }
}
