/*
 * Shows the customer's wallet screen: balance, a frozen-amount line, a remark, and entry rows for
 * account detail, recharge, pay-password change, scan payment and a further wallet. On creation it
 * sets up the toolbar, wires each row's click to open another screen, and may show a one-time
 * notice dialog. Each time it resumes, it asks the presenter for the current customer's wallet.
 * The presenter hands the result back through showMyWalletData, which fills the text and shows or
 * hides each row from the server's flags.
 */
package app.zalletix.view.customer;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.MyWalletBean;
import app.zalletix.presenter.customer.MyWalletContract;
import app.zalletix.presenter.customer.MyWalletPresenter;
import app.zalletix.utils.AppUtils;
import app.zalletix.view.member.accountdetail.NewAccountDetailActivity;
import app.zalletix.view.member.frozen.FrozenAccountDetailActivity;
import app.zalletix.view.member.liebian.LieBianWalletActivity;
import app.zalletix.view.pay.scanPay.CodeForScanPayActivity;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.u1city.androidframe.common.text.TextUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Acts as both the screen and the view side of its contract: the presenter built in
 * createPresenter receives this activity and calls back into showMyWalletData.
 */
public class MyWalletActivity extends LdyBaseMvpActivity<MyWalletContract.View, MyWalletPresenter> implements MyWalletContract.View {

    @Bind(R.id.modify_pay_password_tv)
    TextView mModifyPayPwdTv;

    @Bind(R.id.account_balance_tv)
    TextView mAccountBalanceTv;

    @Bind(R.id.account_detail_rl)
    RelativeLayout mAccountDetailRl;

    @Bind(R.id.recharge_card_rl)
    RelativeLayout mRechargeCardRl;

    @Bind(R.id.my_wallet_remark_tv)
    TextView mMyWalletRemarkTv;

    @Bind(R.id.online_recharge_rl)
    RelativeLayout mOnlineRechargeRl;

    @Bind(R.id.liebian_wallet_rl)
    RelativeLayout mLiebianWalletRl;

    @Bind(R.id.scan_pay_rl)
    RelativeLayout mScanPayRl;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.ll_frozen_money)
    LinearLayout llFrozenMoney;

    @Bind(R.id.tv_frozen_money)
    TextView tvFrozenMoney;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionToolbar(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() { return R.layout.activity_my_wallet;}

    /**
     * Sets up the toolbar before wiring the clicks. The notice dialog opens only while
     * AppUtils.isShowWalletTips() returns true, and the dialog's OK button sets that flag to
     * false.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "我的钱包");
        bindEvent();
        //首次进入我的钱包显示通知
        if(AppUtils.isShowWalletTips()){
            showTipsDialog();
        }
    }

    @NonNull
    @Override
    public MyWalletPresenter createPresenter() { return new MyWalletPresenter(this); }

    /**
     * Each row gets its own click stream. throttleFirst lets the first click in a one-second
     * window through and drops the rest, so a quick double tap opens the target screen once rather
     * than twice.
     */
    private void bindEvent(){
        RxView.clicks(mAccountDetailRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openAccountDetail(aVoid);
                    }
                    private void openAccountDetail(Void aVoid){
                        startActivity(new Intent(MyWalletActivity.this, NewAccountDetailActivity.class), false);
                    }
                });

        RxView.clicks(llFrozenMoney)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openFrozenAccountDetail(aVoid);
                    }
                    private void openFrozenAccountDetail(Void aVoid){
                        startActivity(new Intent(MyWalletActivity.this, FrozenAccountDetailActivity.class), false);
                    }
                });

        // The card and online recharge rows both open RechargeActivity and differ only in the
        // rechargeType extra: 1 here for the card row, 2 for the online row below.
        RxView.clicks(mRechargeCardRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openRechargeCardRecharge(aVoid);
                    }
                    private void openRechargeCardRecharge(Void aVoid){
                        Intent intent = new Intent();
                        intent.putExtra("rechargeType",1);
                        intent.setClass(MyWalletActivity.this, RechargeActivity.class);
                        startActivity(intent,false);
                    }
                });
        RxView.clicks(mModifyPayPwdTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openModifyPayPwd(aVoid);
                    }
                    private void openModifyPayPwd(Void aVoid){
                        startActivity(new Intent(MyWalletActivity.this, ModifyPayPwdActivity.class), false);
                    }
                });
        RxView.clicks(mScanPayRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openScanPay(aVoid);
                    }
                    private void openScanPay(Void aVoid){
                        startActivity(new Intent(MyWalletActivity.this, CodeForScanPayActivity.class), false);
                    }
                });
        RxView.clicks(mOnlineRechargeRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openOnlineRecharge(aVoid);
                    }
                    private void openOnlineRecharge(Void aVoid){
                        Intent intent = new Intent();
                        intent.putExtra("rechargeType",2);
                        intent.setClass(MyWalletActivity.this,RechargeActivity.class);
                        startActivity(intent,false);
                    }
                });
        RxView.clicks(mLiebianWalletRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openLiebianWallet(aVoid);
                    }
                    private void openLiebianWallet(Void aVoid){
                        startActivity(new Intent(MyWalletActivity.this, LieBianWalletActivity.class), false);
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so coming back from a recharge or detail
        // screen fetches fresh figures. String concatenation turns the customer id into the String
        // the presenter takes.
        getPresenter().getCustomerWallet(AppSession.getCustomerId() + "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A feature row is shown only when its flag equals "1". Null, empty or any other value such as
     * "0" hides the row, so a response that omits a flag hides that feature. The balance and
     * remark are only overwritten when non-empty, so an empty value leaves the previous text in
     * place.
     */
    @Override
    public void showMyWalletData(MyWalletBean myWalletBean) {
        if (TextUtil.isNotEmpty(myWalletBean.getAccountAmount()))
            mAccountBalanceTv.setText(myWalletBean.getAccountAmount());
        if(TextUtil.isNotEmpty(myWalletBean.getIsOpenAccountBalancePwdPay()) && myWalletBean.getIsOpenAccountBalancePwdPay().equals("1"))
            mModifyPayPwdTv.setVisibility(View.VISIBLE);
        else
            mModifyPayPwdTv.setVisibility(View.GONE);
        if(TextUtil.isNotEmpty(myWalletBean.getIsOpenOnlineRecharge()) && myWalletBean.getIsOpenOnlineRecharge().equals("1"))
            mOnlineRechargeRl.setVisibility(View.VISIBLE);
        else
            mOnlineRechargeRl.setVisibility(View.GONE);
        if(TextUtil.isNotEmpty(myWalletBean.getIsOpenRechargeableCard()) && myWalletBean.getIsOpenRechargeableCard().equals("1"))
            mRechargeCardRl.setVisibility(View.VISIBLE);
        else
            mRechargeCardRl.setVisibility(View.GONE);
        if (TextUtil.isNotEmpty(myWalletBean.getAccountBalanceTips()))
            mMyWalletRemarkTv.setText(myWalletBean.getAccountBalanceTips());
        if(TextUtil.isNotEmpty(myWalletBean.getIsOpenScanCodePay()) && myWalletBean.getIsOpenScanCodePay().equals("1"))
            mScanPayRl.setVisibility(View.VISIBLE);
        else
            mScanPayRl.setVisibility(View.GONE);
        if(TextUtil.isNotEmpty(myWalletBean.getLieBianQuanSwatch()) && myWalletBean.getLieBianQuanSwatch().equals("1"))
            mLiebianWalletRl.setVisibility(View.VISIBLE);
        else
            mLiebianWalletRl.setVisibility(View.GONE);
        // The frozen line is the only row that also sets text when shown: the fixed label ending
        // in the currency sign, followed by getFrozenAmount(). An amount of 12.50 therefore
        // appears as that label then 12.50.
        if(TextUtil.isNotEmpty(myWalletBean.getIsShowFrozenInfo()) && myWalletBean.getIsShowFrozenInfo().equals("1")) {
            llFrozenMoney.setVisibility(View.VISIBLE);
            TextUtil.setText(tvFrozenMoney,"补贴奖励：￥"+myWalletBean.getFrozenAmount());
        }else{
            llFrozenMoney.setVisibility(View.GONE);
        }
    }

    /**
     * 显示规则提示
     */
    private AlertDialog mTipsDialog;
    public void showTipsDialog() {

        // The dialog is built once and kept in mTipsDialog, so repeated calls reuse it. Touching
        // outside it does not close it.
        if (mTipsDialog == null) {
            mTipsDialog = new AlertDialog.Builder(this).create();
            mTipsDialog.setCanceledOnTouchOutside(false);
        }

        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier. The views below can only be found
        // after this.
        mTipsDialog.show();
        Window window = mTipsDialog.getWindow();
        window.setContentView(R.layout.dialog_tips_know);

        // The views are found through the dialog's window, since this content lives there rather
        // than in the activity's own layout.
        TextView mDialogContent = (TextView) window.findViewById(R.id.tv_refund_apply_title);
        mDialogContent.setText("为了提升用户消费体验，让广大用户参与到集团各服务板块，优品汇平台所有业务中涉及到优品汇APP充值和积分业务服务延续以示例企业为主体，优品汇平台的充值和积分消费在优品汇APP上继续有效和正常使用，如有异议请致电客服中心，客户如未在本通知发出之日起7个自然日提出书面异议的，视同对服务主体确认生效。\n        特此通知。");

        TextView mDialogHead = (TextView) window.findViewById(R.id.refund_apply_head_tv);
        // The heading is set visible before use, so this dialog shows it whatever the layout's
        // default visibility.
        mDialogHead.setVisibility(View.VISIBLE);
        mDialogHead.setText("通知");

        TextView mOkTv = (TextView) window.findViewById(R.id.tv_apply_ok);
        mOkTv.setText("我知道了");
        // Dismissing alone would bring the notice back on the next entry. Clearing the wallet-tips
        // flag is what keeps onCreateMvp from opening it afterwards, for as long as AppUtils keeps
        // that value.
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipsDialog.dismiss();
                AppUtils.setShowWalletTips(false);
            }
        });

    }
}
