/*
 * Shows the detail of one record fetched from the server by the recordId passed in the launching
 * intent. onResume calls loadData on each return to the screen. The callback parses the result
 * into GiftDetailBean, keeps it in mGiftDetailBean, fills the header and detail views, switches
 * layout and colours by the status code, and hands the group order list to
 * GroupOrderDetailAdapter. Clicks routed through onViewClicked do nothing until a record has
 * loaded. After that, tv_copy copies the trade number and iv_ring opens a reusable dialog whose
 * confirm button requests CALL_PHONE and places the call.
 */
package app.zalletix.view.member.giftmoney.detail;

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
import app.zalletix.model.javabean.member.GiftDetailBean;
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

public class GiftMoneyDetailActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_effect)
    RecyclerView rvEffect;
    @Bind(R.id.tv_effect_reason)
    TextView tvEffectReason;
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
    @Bind(R.id.tv_top_status)
    TextView tvTopStatus;
    @Bind(R.id.tv_top_status2)
    TextView tvTopStatus2;
    @Bind(R.id.tv_time_label)
    TextView tvTimeLabel;
    @Bind(R.id.tv_ring)
    TextView tvRing;
    @Bind(R.id.rv_order)
    RecyclerView rvOrder;
    @Bind(R.id.iv_gift_effect)
    ImageView ivGiftEffect;
    @Bind(R.id.ll_effect_reason)
    LinearLayout llEffectReason;
    @Bind(R.id.ll_settle)
    LinearLayout llSettle;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.iv_top)
    ImageView ivTop;
    @Bind(R.id.ll_ring)
    LinearLayout llRing;


    private EffectItemDetailAdapter mAdapter;
    private GroupOrderDetailAdapter mOrderAdapter;
    /**
     * Holds the id of the record to fetch; onCreate replaces the initial "1" with the intent
     * extra.
     */
    private String mRecordId = "1";
    private GiftDetailBean mGiftDetailBean;
    /**
     * Built on first use by showPhoneCallDialog and then reused, so its button listeners are set
     * only once.
     */
    private MaterialDialog mCallPhoneDialog;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_gift_money_detail;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        // getStringExtra returns null when the intent has no "recordId" extra, which makes
        // loadData skip the request.
        mRecordId = getIntent().getStringExtra("recordId");
    }

    @Override
    protected void onResume() {
        // Reloading here refreshes the record each time the screen returns to the foreground, for
        // example after the call started from this screen; every reload also rebuilds the order
        // list adapter.
        super.onResume();
        loadData();
    }

    private void loadData() {
        // An empty id sends no request and leaves the views as the layout defines them.
        if (!TextUtil.isEmpty(mRecordId)) {
            showRequestLoading();
            // The loading indicator shown just before is dismissed in both onResult and onError,
            // so neither outcome leaves it on screen.
            ApiManager.getInstance().getGiftDetail(mRecordId, new StandardCallback(this, false, false) {
                @Override
                public void onResult(ResponseResult response) throws Exception {
                    dismissRequestLoading();
                    // A result that parses to null leaves every view and mGiftDetailBean
                    // unchanged, so clicks stay ignored if nothing has loaded before.
                    GiftDetailBean giftDetailBean = JsonHelper.getInstance().fromJson(response.getResult(), GiftDetailBean.class);
                    if (giftDetailBean != null) {
                        mGiftDetailBean = giftDetailBean;
                        TextUtil.setText(tvTopStatus, giftDetailBean.getTopTitle());
                        TextUtil.setText(tvTopStatus2, giftDetailBean.getTopSubTitle());
                        TextUtil.setText(tvGiftName, giftDetailBean.getTitle());
                        // The amount's string form gets a yuan sign in front and no other
                        // formatting.
                        TextUtil.setText(tvGiftMoney, "￥" + giftDetailBean.getAmount());
                        TextUtil.setText(tvGiftOrderNo, giftDetailBean.getTradeNo());
                        TextUtil.setText(tvGetTime, giftDetailBean.getCreateTime());
                        //红包成功状态
                        if (giftDetailBean.getStatus().equals("1")){
                            // Status "1" uses the normal header art and shows the settlement row
                            // under the settlement-time label. It is the only branch that paints
                            // the amount in #FF5252.
                            llTop.setBackgroundResource(R.drawable.bg_gift_bags_color);
                            ivTop.setImageResource(R.drawable.ic_gift_detail_money);
                            tvTopStatus2.setVisibility(View.VISIBLE);
                            ivGiftEffect.setVisibility(View.GONE);
                            tvTimeLabel.setText("结算时间：");
                            TextUtil.setText(tvSettleTime, giftDetailBean.getSettlementTime());
                            llSettle.setVisibility(View.VISIBLE);
                            llEffectReason.setVisibility(View.GONE);
                            rvEffect.setVisibility(View.GONE);
                            tvGiftMoney.setTextColor(Color.parseColor("#FF5252"));
                            //待结算状态
                        }else if (giftDetailBean.getStatus().equals("0")){
                            // Status "0" hides the settlement row, so tvTimeLabel is left as it
                            // was.
                            llTop.setBackgroundResource(R.drawable.bg_gift_bags_color);
                            ivTop.setImageResource(R.drawable.ic_gift_detail_money);
                            tvTopStatus2.setVisibility(View.VISIBLE);
                            ivGiftEffect.setVisibility(View.GONE);
                            llSettle.setVisibility(View.GONE);
                            llEffectReason.setVisibility(View.GONE);
                            rvEffect.setVisibility(View.GONE);
                            tvGiftMoney.setTextColor(Color.parseColor("#333333"));
                            //失效状态
                        }else {
                            // Every status other than "1" and "0" takes this layout: the _effect
                            // variants of the header drawables, the stamp image, the time row
                            // relabelled as expiry time with the settlement time value, and the
                            // invalid reason row.
                            llTop.setBackgroundResource(R.drawable.bg_gift_bags_color_effect);
                            ivTop.setImageResource(R.drawable.ic_gift_detail_money_effect);
                            tvTopStatus2.setVisibility(View.GONE);
                            ivGiftEffect.setVisibility(View.VISIBLE);
                            tvTimeLabel.setText("失效时间：");
                            TextUtil.setText(tvSettleTime, giftDetailBean.getSettlementTime());
                            llSettle.setVisibility(View.VISIBLE);
                            llEffectReason.setVisibility(View.VISIBLE);
                            TextUtil.setText(tvEffectReason, giftDetailBean.getInvalidReason());
                            rvEffect.setVisibility(View.GONE);
                            tvGiftMoney.setTextColor(Color.parseColor("#333333"));
                        }

                        // The tip row beside iv_ring needs both a non-empty abnormal tip and
                        // status "0". With status "1" or an invalid record, it stays hidden even
                        // when a tip is sent.
                        if (TextUtil.isEmpty(giftDetailBean.getAbnormalTips())){
                            llRing.setVisibility(View.GONE);
                        }else {
                            if (giftDetailBean.getStatus().equals("0")) {
                                llRing.setVisibility(View.VISIBLE);
                                tvRing.setText(giftDetailBean.getAbnormalTips());
                            }else {
                                llRing.setVisibility(View.GONE);
                            }
                        }
                        // A new layout manager and adapter are created on every successful load
                        // and replace those from the previous onResume.
                        rvOrder.setLayoutManager(new LinearLayoutManager(mContext));
                        // With nested scrolling off, the order list does not pass its scroll
                        // gestures to a nested-scrolling parent.
                        rvOrder.setNestedScrollingEnabled(false);
                        // Each row uses item_gift_money_detail and is drawn by
                        // GroupOrderDetailAdapter.convert from the bean's group trade list.
                        mOrderAdapter = new GroupOrderDetailAdapter(R.layout.item_gift_money_detail, giftDetailBean.getGroupTradeDtoList());
                        rvOrder.setAdapter(mOrderAdapter);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    dismissRequestLoading();
                }
            });
        }
    }

    @Override
    public void setImmersion() {
        super.setImmersion();
        setU1cityBaseToolBar(toolbar, "红包详情");
        getImmersion().setImmersionToolbar(toolbar, true);
    }

    @OnClick({R.id.tv_copy, R.id.toolbar_iv_left,R.id.iv_ring})
    public void onViewClicked(View view) {
        // All clicks are ignored until a load has stored mGiftDetailBean. toolbar_iv_left is wired
        // to this method but has no case here, so this switch takes no action for it.
        if (mGiftDetailBean != null) {
            switch (view.getId()) {
                case R.id.tv_copy:
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The trade number is copied as plain text. The first argument is only the
                    // clip's label and is not part of the copied text.
                    clip.setPrimaryClip(ClipData.newPlainText("拼团订单编号：", mGiftDetailBean.getTradeNo()));
                    showToast("复制成功");
                    break;
                case R.id.iv_ring:
                    showPhoneCallDialog();
                    break;
            }
        }
    }

    private void showPhoneCallDialog() {
        // The phone number shown in tv_phone is read only when the dialog is first built, while
        // getPermission reads it again for the actual call.
        if (mCallPhoneDialog == null) {
            mCallPhoneDialog = DialogHelper.getInstance().createBuilder(mContext).customView(R.layout.dialog_callphone, false).build();
            TextView tvTitle = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.tv_title);
            TextView tvPhone = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.tv_phone);
            TextView btnCancel = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.btn_cancel);
            TextView btnOk = (TextView) mCallPhoneDialog.getCustomView().findViewById(R.id.btn_ok);
            tvTitle.setText("拨打商家客服电话");
            TextUtil.setText(tvPhone, AppUtils.getCustomerServicePhone(this));
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallPhoneDialog.dismiss();
                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open while permission is requested; getPermission's
                    // callbacks close it.
                    getPermission();
                }
            });
        }
        mCallPhoneDialog.show();
    }

    private void getPermission() {
        // Both outcomes close the dialog if it is still showing. A denied permission places no
        // call and shows no message here.
        PermissionHelper.getInstance().requestPermission(this, new PermissionCallBack() {
            @Override
            public void onSuccess(String s) {
                // ACTION_CALL dials at once instead of opening the dialer, which is why CALL_PHONE
                // is requested first.
                Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppUtils.getCustomerServicePhone(GiftMoneyDetailActivity.this)));
                startActivity(dialIntent);
                if (mCallPhoneDialog != null && mCallPhoneDialog.isShowing()) {
                    mCallPhoneDialog.dismiss();
                }
            }

            @Override
            public void onfail(String s) {
                if (mCallPhoneDialog != null && mCallPhoneDialog.isShowing()) {
                    mCallPhoneDialog.dismiss();
                }
            }
        }, Manifest.permission.CALL_PHONE);
    }
}
