/*
 * Handles a request to cancel the account, with an optional remark. On create, customer info is
 * fetched and its cancel status kept in mCancelStatus. The button then either shows a toast for
 * status "1" or asks for confirmation in a dialog. Confirming checks the remark length, posts it
 * to cancelAccount, and closes the screen once the server accepts it.
 */
package app.zalletix.view.settings;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.api.ApiManager;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.dialog.DialogHelper;
import com.u1city.androidframe.utils.ResourceUtil;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

/**
 * 账号注销
 */
public class MyAccountDisableActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.remark_et)
    EditText remarkEt;
    @Bind(R.id.btn_disable)
    Button btnDisable;
    /**
     * 申请注销0未申请，1已申请
     */
    private String mCancelStatus = "0";

    /**
     * Consulted first on each button click; a fast click returns before any status check.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_account_disable;
    }

    @Override
    protected void onCreate() {
        initTitle();
        // mCancelStatus stays "0" until this response arrives, so a tap before then still shows
        // the confirm dialog. An error response leaves it at "0".
        getStatus();
    }

    private void initTitle() {
        setU1cityBaseToolBar(toolbar, "账号注销");
        getImmersion().setImmersionToolbar(toolbar,true);

    }

    @OnClick(R.id.btn_disable)
    public void onViewClicked() {
        if (fastClickAvoider.isFastClick()) {
            return;
        }
        if ("1".equals(mCancelStatus)) {
            showToast("已经提交过申请，请耐心等待！");
        } else {
            showDisableDialog();
        }
    }

    private void showDisableDialog() {
        DialogHelper.getInstance()
                .createBuilder(mContext)
                .title("确定申请注销账号吗？")
                .icon(ResourceUtil.getDrawable(R.drawable.ic_launcher_zalletix))
                .positiveText(R.string.confirm_ok)
                .negativeText(R.string.confirm_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        cancelEasyAgent();
                    }
                })
                .show();
    }

    private void getStatus() {
        ApiManager.getInstance().getCustomerInfo(AppSession.getCustomerId(),
                new StandardCallback(MyAccountDisableActivity.this, false, false) {
                    @Override
                    public void onResult(ResponseResult baseResp) throws Exception {
                        NewCustomerMineInfoBean mCustomerMineInfoBean = JsonHelper.getGson().fromJson(baseResp.getResult(), NewCustomerMineInfoBean.class);
                        // Replaces the default with the server's value; "1" blocks new requests in
                        // onViewClicked.
                        mCancelStatus = mCustomerMineInfoBean.getCancelStatus();
                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                });
    }

    public void cancelEasyAgent() {
        final String remark = remarkEt.getText().toString().trim();
        // A trimmed remark over 200 characters is refused before any request; an empty remark is
        // allowed.
        if (remark.length() > 200) {
            showToast("意见描述请保持在200字以内");
        } else {
            // The loading indicator is dismissed on success, and on failure only while the
            // activity is not destroyed.
            showRequestLoading();
            ApiManager.getInstance().cancelAccount(remark, new StandardCallback(mContext) {
                @Override
                public void onResult(ResponseResult baseResp) throws Exception {
                    showToast("申请已提交，请耐心等待！");
                    dismissRequestLoading();
                    finishAnimation();
                }

                @Override
                public void onError(int errorCode) {
                }

                @Override
                public void onFailure(ResponseResult baseResp) {
                    super.onFailure(baseResp);
                    // The failure callback can arrive after the screen is gone, so the toast and
                    // the dismiss are skipped once it is destroyed.
                    if (!isDestroyed()) {
                        showToast(baseResp.getMessage());
                        dismissRequestLoading();
                    }
                }
            });
        }
    }
}
