/*
 * Shows one record fetched from the server by id and lets the user copy its order number or phone
 * customer service. The record id arrives as an intent extra in onCreate, and every onResume calls
 * loadData. loadData requests the record and, on success, stores the parsed bean and fills the
 * header, amounts, times and group order list, depending on whether the record is frozen.
 * onViewClicked acts only once that bean is stored. The phone path runs showPhoneCallDialog and
 * then getPermission, which places the call only after the call permission is granted.
 */
package app.zalletix.view.member.frozen.details;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiManager;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.member.FrozenItemDetailBean;
import app.zalletix.utils.AppUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.u1city.androidframe.common.permission.PermissionCallBack;
import com.u1city.androidframe.common.permission.PermissionHelper;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.dialog.DialogHelper;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

public class FrozenDetailActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_top_status)
    TextView tvTopStatus;
    @Bind(R.id.tv_top_status2)
    TextView tvTopStatus2;
    @Bind(R.id.tv_gift_name)
    TextView tvGiftName;
    @Bind(R.id.tv_gift_money)
    TextView tvGiftMoney;
    @Bind(R.id.tv_gift_order_no)
    TextView tvGiftOrderNo;
    @Bind(R.id.tv_copy)
    TextView tvCopy;
    @Bind(R.id.tv_get_time)
    TextView tvGetTime;
    @Bind(R.id.tv_settle_time)
    TextView tvSettleTime;
    @Bind(R.id.ll_settle)
    LinearLayout llSettle;
    @Bind(R.id.rv_effect)
    RecyclerView rvEffect;
    @Bind(R.id.tv_effect_reason)
    TextView tvEffectReason;
    @Bind(R.id.ll_effect_reason)
    LinearLayout llEffectReason;
    @Bind(R.id.tv_time_label)
    TextView tvTimeLabel;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.iv_top)
    ImageView ivTop;
    @Bind(R.id.iv_gift_effect)
    ImageView ivGiftEffect;
    @Bind(R.id.ll_ring)
    LinearLayout llRing;
    @Bind(R.id.tv_ring)
    TextView tvRing;
    @Bind(R.id.rv_order)
    RecyclerView rvOrder;
    /**
     * Replaced in onCreate by the recordId extra; getStringExtra returns null when that extra is
     * absent, and loadData then sends no request.
     */
    private String mRecordId = "1";
    /**
     * Null until the first successful load; onViewClicked checks it, so copy and call do nothing
     * before data arrives.
     */
    private FrozenItemDetailBean mFrozenItemDetailBean;
    private GroupOrderFrozenDetailAdapter mOrderAdapter;
    private FrozenItemDetailAdapter mAdapter;
    /**
     * Built on the first showPhoneCallDialog call and reused afterwards.
     */
    private MaterialDialog mCallPhoneDialog;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_frozen_detail;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        // Read once here rather than in onResume, so the id stays fixed for the life of this
        // activity instance.
        mRecordId = getIntent().getStringExtra("recordId");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the record when the user comes back, for instance
        // from the dialer started by getPermission. Each time it costs a request and a rebuilt
        // order list.
        loadData();
    }

    private void loadData() {
        // A null or empty id skips both the request and the loading indicator, leaving the views
        // with their layout defaults.
        if (!TextUtil.isEmpty(mRecordId)) {
            showRequestLoading();
            ApiManager.getInstance().getFrozenDetail(mRecordId, new StandardCallback(this, false,false) {


                @Override
                public void onResult(ResponseResult response) throws Exception {
                    // Dismissed first, so the loading indicator goes away even if the parsing
                    // below throws or yields null.
                    dismissRequestLoading();
                    FrozenItemDetailBean bean = JsonHelper.getInstance().fromJson(response.getResult(), FrozenItemDetailBean.class);
                    // A null bean leaves every view and the stored bean as they were.
                    if (bean != null) {
                        mFrozenItemDetailBean = bean;
                        TextUtil.setText(tvTopStatus, bean.getStatusDesc());
                        TextUtil.setText(tvTopStatus2, bean.getDesc());
                        TextUtil.setText(tvGiftName, bean.getSource());
                        // The amount is appended to a currency sign in its plain string form with
                        // no formatting, so an amount of 12.5 reads as ￥12.5.
                        TextUtil.setText(tvGiftMoney, "￥" + bean.getAmount());
                        TextUtil.setText(tvGiftOrderNo, bean.getTradeNo());
                        TextUtil.setText(tvGetTime, bean.getCreateTime());
                        // Only a status exactly equal to "1" takes the frozen branch; null, empty,
                        // "0" or " 1" all come here. This branch shows the fail time under the
                        // time label, the fail reason and the effect icon, and hides the second
                        // status line.
                        if (TextUtil.isEmpty(bean.getFrozenStatus()) || !bean.getFrozenStatus().equals("1")) { //不冻结，等于1冻结
                            llTop.setBackgroundResource(R.drawable.bg_gift_bags_color_effect);
                            ivTop.setImageResource(R.drawable.ic_frozen_detail_money_eff);
                            tvTopStatus2.setVisibility(View.GONE);
                            ivGiftEffect.setVisibility(View.VISIBLE);
                            tvTimeLabel.setText("失效时间：");
                            TextUtil.setText(tvSettleTime, bean.getFailTime());
                            llSettle.setVisibility(View.VISIBLE);
                            llEffectReason.setVisibility(View.VISIBLE);
                            TextUtil.setText(tvEffectReason, bean.getFailDesc());
                            rvEffect.setVisibility(View.GONE);
                            tvGiftMoney.setTextColor(Color.parseColor("#333333"));
                        } else {
                            llTop.setBackgroundColor(Color.parseColor("#FE6063"));
                            ivTop.setImageResource(R.drawable.ic_frozen_detail_money);
                            tvTopStatus2.setVisibility(View.VISIBLE);
                            ivGiftEffect.setVisibility(View.GONE);
                            llSettle.setVisibility(View.GONE);
                            llEffectReason.setVisibility(View.GONE);
                            rvEffect.setVisibility(View.GONE);
                            tvGiftMoney.setTextColor(Color.parseColor("#333333"));
                        }
                        if (TextUtil.isEmpty(bean.getAbnormalTips())) { //异常提示
                            llRing.setVisibility(View.GONE);
                        } else {
                            // The ring row needs both a non-empty abnormal tip and frozen status
                            // "1", so a tip on a record whose status is "0" stays hidden.
                            if (TextUtil.isEmpty(bean.getFrozenStatus()) || !bean.getFrozenStatus().equals("1")) { //不冻结，等于1冻结
                                llRing.setVisibility(View.GONE);
                            } else {
                                llRing.setVisibility(View.VISIBLE);
                                tvRing.setText(bean.getAbnormalTips());
                            }
                        }
                        //订单列表
                        rvOrder.setLayoutManager(new LinearLayoutManager(mContext));
                        // Nested scrolling is switched off so this list does not take part in
                        // nested scrolls with its parent layout.
                        rvOrder.setNestedScrollingEnabled(false);
                        // A new adapter over the bean's group trade list is made on every
                        // successful load and replaces the previous one.
                        mOrderAdapter = new GroupOrderFrozenDetailAdapter(R.layout.item_frozen_order_detail, bean.getGroupTradeList());
                        rvOrder.setAdapter(mOrderAdapter);
                    }
                }

                @Override
                public void onError(int error) {
                    // An error only clears the loading indicator; the views keep their earlier
                    // contents.
                    dismissRequestLoading();
                }
            });
        }
    }

    @Override
    public void setImmersion() {
        super.setImmersion();
        // Called from onCreate; it sets the toolbar title and applies the immersive style to the
        // toolbar.
        setU1cityBaseToolBar(toolbar, "补贴详情");
        getImmersion().setImmersionToolbar(toolbar, true);
    }

    @OnClick({R.id.tv_copy, R.id.toolbar_iv_left, R.id.iv_ring})
    public void onViewClicked(View view) {
        // Clicks on any bound view are ignored until the first successful load.
        if (mFrozenItemDetailBean != null) {
            switch (view.getId()) {
                case R.id.tv_copy:
                    //复制订单编号到剪贴板
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip holds the trade number of the loaded bean, with a fixed label as
                    // the clip's description.
                    clipboard.setPrimaryClip(ClipData.newPlainText("拼团订单编号：", mFrozenItemDetailBean.getTradeNo()));
                    showToast("复制成功");
                    break;
                case R.id.iv_ring:
                    //弹出拨打客服电话对话框
                    showPhoneCallDialog();
                    break;
                default:
                    break;
            }
        }
    }

    private void showPhoneCallDialog() {
        // The dialog and its button listeners are built only once. The phone number label is
        // filled at that point, while the call itself reads the number again when it is placed.
        if (mCallPhoneDialog == null) {
            mCallPhoneDialog = DialogHelper.getInstance().createBuilder(mContext)
                    .customView(R.layout.dialog_callphone, false)
                    .build();

            final TextView tvTitle = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.tv_title);
            final TextView tvphone = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.tv_phone);
            final TextView btnCancel = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.btn_cancel);
            final TextView btnOk = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.btn_ok);

            tvTitle.setText("拨打商家客服电话");
            TextUtil.setText(tvphone, AppUtils.getCustomerServicePhone(this));

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallPhoneDialog.dismiss();
                }
            });

            // Confirming does not close the dialog here; getPermission's callbacks close it once
            // the permission result is known.
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //申请权限并拨打电话
                    getPermission();
                }
            });
        }
        mCallPhoneDialog.show();
    }

    //申请拨打电话的权限
    private void getPermission() {
        PermissionHelper.getInstance().requestPermission(this, new PermissionCallBack() {
            @Override
            public void onSuccess(String s) {
                // ACTION_CALL dials straight away and needs the call permission, which is why it
                // is started only in onSuccess.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppUtils.getCustomerServicePhone(FrozenDetailActivity.this)));
                startActivity(intent);
                if (mCallPhoneDialog != null && mCallPhoneDialog.isShowing()) {
                    mCallPhoneDialog.dismiss();
                }
            }

            @Override
            public void onfail(String s) {
                // A refused permission just closes the dialog, with no call and no message.
                if (mCallPhoneDialog != null && mCallPhoneDialog.isShowing()) {
                    mCallPhoneDialog.dismiss();
                }
            }
        }, Manifest.permission.CALL_PHONE);
    }
}
