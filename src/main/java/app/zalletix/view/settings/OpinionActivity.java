/*
 * Collects user feedback. The submit button checks the typed text, URL-encodes it, and sends it to
 * the presenter with the customer id, device model, "android", the OS release and the client id.
 * The presenter answers through submitCustomerAdviseSuccess, which closes the screen, or
 * submitCustomerAdviseFail, which keeps the text for another try.
 */
package app.zalletix.view.settings;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;

import butterknife.Bind;

import com.blankj.utilcode.util.EncodeUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.u1city.androidframe.common.system.DeviceUtils;
import com.u1city.androidframe.common.text.TextUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class OpinionActivity extends LdyBaseMvpActivity<OpinionContract.View, OpinionPresenter> implements OpinionContract.View {

    @Bind(R.id.toolbar)    Toolbar mToolbar;
    @Bind(R.id.et_opinion_content)    EditText content;
    @Bind(R.id.bt_submit)    Button btSubmit;


    @Override
    public void setImmersion() {
        getImmersion().setImmersionToolbar(mToolbar,true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "意见反馈");
        bindEvent();
    }

    private void bindEvent() {
        // throttleFirst passes the first click and drops any others within the next second, so a
        // double tap sends one request.
        RxView.clicks(btSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void o) {
                submitClick(o);
            }
            public void submitClick(Void v){
                saveData();
            }
        });
    }

    private void saveData() {
        String msg = content.getText().toString().trim();
        int customerId = AppSession.getCustomerId();
        // Length is checked on the trimmed text before encoding, so the 200 limit counts typed
        // characters, not encoded ones; 201 characters are refused.
        if (TextUtil.isEmpty(msg)) {
            showToast("请输入您的宝贵意见");
        } else if (msg.length() > 200) {
            showToast("意见描述已超过200字");
        } else {
            // Encoding happens only after validation, and the encoded text is what reaches the
            // presenter.
            msg = EncodeUtils.urlEncode(msg);
            String deviceModel = Build.MODEL;
            String system = "android";
            String version = Build.VERSION.RELEASE;

            String clientId = DeviceUtils.getClientId(this);
            getPresenter().submitAdvise(customerId,msg, deviceModel, system, version, clientId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void submitCustomerAdviseSuccess(){
        showToast("提交成功!");
        finishAnimation();
    }

    @Override
    public void submitCustomerAdviseFail(){
        showToast("提交失败!");
    }

    @NonNull
    @Override
    public OpinionPresenter createPresenter() {
        return new OpinionPresenter(this);
    }
}
