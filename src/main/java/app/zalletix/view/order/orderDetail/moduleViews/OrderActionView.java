/*
 * Builds the action bar at the bottom of an order-detail screen. setData stores an OrderBean,
 * clears the container and runs a fixed sequence of show* methods. Each one checks order status
 * and flags on the bean and the host activity, and when its conditions hold it appends a styled
 * TextView to mainLl. Every added view except the price label shares one click listener. That
 * listener throttles rapid taps and dispatches on the view's text (and, for one branch, its
 * Integer tag) to navigation, presenter requests or dialogs. Dialogs are created lazily and kept
 * in fields; mShowAction decides whether the whole bar is visible.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.OrderNavigator;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.presenter.order.OrderHelper;
import app.zalletix.presenter.order.OrderPresenter;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.order.offlineOrder.OrderOffGoodsCodeDialog;
import app.zalletix.view.order.orderDetail.OrderConfirmReceiveShower;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.orderDetail.VerificationCodeDialog;
import app.zalletix.view.order.refundAction.RefundGoodsSelectionActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SpanUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.display.DimensionUtil;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.androidframe.customView.dialog.ConfirmOrTipDialog;
import com.u1city.androidframe.dialog.DialogFactory;
import com.u1city.androidframe.utils.TextViewBuilder;
import com.u1city.module.common.JsonAnalysis;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;

public class OrderActionView extends RelativeLayout {

    /**
     * Container found by ButterKnife in the inflated layout; setData empties it and adds views in
     * call order, so call order is display order.
     */
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    /**
     * Created on the first showCancelDialog call and reused for every later cancel tap.
     */
    private ConfirmDialog mCancelOrderDialog;

    /**
     * Set by casting the constructor's Context, so this view can only be inflated inside an
     * OrderDetailNewActivity; any other context throws ClassCastException at construction.
     */
    private OrderDetailNewActivity mActivity;
    /**
     * Null until setData runs; the click handlers and dialog callbacks all read it, so setData
     * must precede any interaction.
     */
    private OrderBean mBean;

    private OrderOffGoodsCodeDialog mCodeDialog;

    private OrderConfirmReceiveShower mReceiveShower;
    /**
     * Set to true by any show* method that adds a view; setData reads it last to choose VISIBLE or
     * GONE.
     */
    private boolean mShowAction;
    /**
     * completeRefundInfo is public and can run again after setData, so this flag keeps it from
     * adding a second copy of its button; setData resets it for each new order.
     */
    private boolean mHadShowCompleteRefundBtn;
    /**
     * Built on first use with that call's tip, phone text and type; later calls only show the same
     * instance again without rebuilding its content.
     */
    private MaterialDialog mRefoundNewGroupDialog;

    /**
     * One throttle shared by all buttons, so a quick tap on any second button is also ignored.
     */
    private final FastClickAvoider mFastClickAvoider = new FastClickAvoider();
    /**
     * 点击跳转事件
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops taps that come too soon after the previous one, so a double tap cannot start
            // two navigations or two presenter requests.
            if (mFastClickAvoider.isFastClick()) {
                return;
            }
            // Every view wired to this listener is a TextView, and the branch is chosen by its
            // displayed text. Changing a label in a show* method therefore needs the matching
            // comparison here changed too.
            String btnText = ((TextView) v).getText().toString();
            if ("".equals(btnText)) {
                // The tag separates the two buttons that reach this branch: 0 is set in
                // showCancelOrder and 1 in showRefundMoney for cash-on-delivery orders. A view
                // with no tag would throw NullPointerException when the Integer is unboxed.
                if (((Integer) v.getTag()) == 0) {
                /*
                  已超过支付期限时提示订单已取消，否则弹出取消订单确认框
                 */
                    if (!TextUtil.isEmpty(mBean.getEndPayTime())&&mActivity.isPayTimeOut()){
                        mActivity.showPayTimeOutDialog("支付超时，订单已取消。",false);
                    }else{
                        showCancelDialog();
                    }
                } else {
                    // Tag 1 path, reached only from the cash-on-delivery button built in
                    // showRefundMoney.
                    OrderNavigator.startCashOnDeliveryRefund(mActivity, 0, mBean);
                }
            } else if ("".equals(btnText)) {//立即付款
                /*
                  已超过支付期限时提示，否则提交支付校验
                 */
                if (!TextUtil.isEmpty(mBean.getEndPayTime())&&mActivity.isPayTimeOut()){
                    mActivity.showPayTimeOutDialog("支付期限过了，下次要早点哦。",false);
                }else {
                    // The analytics event is logged before the presenter starts the pay check for
                    // this order's tid.
                    MobclickAgent.onEvent(mActivity, "memberPayNowEvent");
                    ((OrderPresenter) mActivity.getPresenter()).submitOrderPayCheck(mBean.getTid());
                }

            } else if ("".equals(btnText)) { // 拼团订单、退款状态为3且未开启退回时，按订单打开退款页，否则按退款单号打开
                // Example: groupDetailId 12, refundStatus 3 and returning not enabled opens the
                // refund page with 3. The same order with refundStatus 2 opens the refund detail
                // by moneyId instead.
                boolean showRefundBtn = mBean.getGroupDetailId() > 0 && mBean.getRefundStatus() == 3 && !mBean.isEnabledReturnBack();
                if (showRefundBtn) {
                    OrderNavigator.startRefundPage(mActivity, 3, mBean);
                } else {
                    OrderNavigator.startRefundDetail(mActivity, 4, mBean.getMoneyId(), false);
                }
            } else if ("".equals(btnText)) {//申请退款
                // The checks run in order, so an order that is both eat-or-pack and scan-purchase
                // gets the toast, not the store tip dialog.
                if (mBean.isEatOrPack()) {
                    mActivity.showToast("订单暂不支持申请售后，如有疑问可联系门店店员");
                } else if (mBean.isScanPurchaseOrder()) {
                    showTipDialog(mActivity, "该订单相关售后问题请前往" + mBean.getTradeStoreName() + "");
                } else {
                    MobclickAgent.onEvent(mActivity, "memberApplyRefundEvent");
                    // When getIsEnableRefund is true, only platform types 2 and 3 get a toast and
                    // nothing else happens. When it is false, the refund page opens with 1, except
                    // for group type "3" with a non-empty group tip, which asks for confirmation
                    // first.
                    if (mBean.getIsEnableRefund()) {
                        if (2 == mBean.getOrderPlatformType() || 3 == mBean.getOrderPlatformType()) {
                            ToastUtil.show(mActivity, "");
                        }
                    } else {
                        if (TextUtil.isEmpty(mBean.getGroupType())) {
                            OrderNavigator.startRefundPage(mActivity, 1, mBean);
                        } else {
                            if (mBean.getGroupType().equals("3")) {
                                if (TextUtil.isEmpty(mBean.getGroupBuyingTip())) {
                                    OrderNavigator.startRefundPage(mActivity, 1, mBean);
                                } else {
                                    // Type 1 makes the dialog's OK button open the same refund
                                    // page as the direct path.
                                    showRefoundNewGroupDialog(mBean.getGroupBuyingTip(), "", 1);
                                }
                            } else {
                                OrderNavigator.startRefundPage(mActivity, 1, mBean);
                            }
                        }
                    }
                }
            } else if ("".equals(btnText)) {//申请退货
                // Eat-or-pack orders are blocked, and so are deliveryType 2 orders for which
                // OrderHelper reports after-sale disabled.
                boolean receiveGoodsFlag = mBean.isEatOrPack() || (mBean.getDeliveryType() == 2 && OrderHelper.isAfterSaleDisabled(mBean));
                if (receiveGoodsFlag) {
                    mActivity.showToast("订单暂不支持申请售后，如有疑问可联系门店店员");
                } else if (mBean.isScanPurchaseOrder()) {
                    showTipDialog(mActivity, "该订单相关售后问题请前往" + mBean.getTradeStoreName() + "");
                } else {
                    // Mirrors the refund branch: when the flag is true only a toast is shown,
                    // chosen by platform type 1 or other. When it is false, the goods selection
                    // screen opens with the order's tid under "order_id".
                    if (mBean.getIsEnableReturnGoods()) {
                        if (mBean.getOrderPlatformType() == 1) {
                            ToastUtil.show(mActivity, "");
                        } else {
                            ToastUtil.show(mActivity, "");
                        }
                    } else {
                        if (TextUtil.isEmpty(mBean.getGroupType())) {
                            Intent intent = new Intent(mActivity, RefundGoodsSelectionActivity.class);
                            intent.putExtra("order_id", mBean.getTid());
                            mActivity.startActivityForResult(intent, 0, false);
                        } else {
                            if (mBean.getGroupType().equals("3")) {
                                if (TextUtil.isEmpty(mBean.getGroupBuyingTip())) {
                                    Intent intent = new Intent(mActivity, RefundGoodsSelectionActivity.class);
                                    intent.putExtra("order_id", mBean.getTid());
                                    mActivity.startActivityForResult(intent, 0, false);
                                } else {
                                    // Type 2 makes the dialog's OK button open
                                    // RefundGoodsSelectionActivity, matching the direct path.
                                    showRefoundNewGroupDialog(mBean.getGroupBuyingTip(), "", 2);
                                }
                            } else {
                                Intent intent = new Intent(mActivity, RefundGoodsSelectionActivity.class);
                                intent.putExtra("order_id", mBean.getTid());
                                mActivity.startActivityForResult(intent, 0, false);
                            }
                        }
                    }
                }
            } else if ("".equals(btnText)) {// 查看提货码
                // Created once and reused across taps; destroy dismisses it, releases it and
                // clears the field.
                if (mCodeDialog == null) {
                    mCodeDialog = new OrderOffGoodsCodeDialog(mActivity);
                }
                mCodeDialog.show(mBean);
            } else if ("".equals(btnText)) {// 扫码核销
                // If the activity holds no cached verification data, the presenter fetches the
                // scan-purchase code for this order. Otherwise the dialog is built straight from
                // the cached JSON.
                JsonAnalysis analysis = mActivity.getVerificationAnalysis();
                if (analysis == null) {
                    ((OrderPresenter) mActivity.getPresenter()).getScanPurchaseCodeByOrderId(mBean.getTid(), true);
                } else {
                    // A missing key throws JSONException, which is only printed, so in that case
                    // no dialog appears.
                    try {
                        String code = analysis.getString("scanPurchaseCode");
                        String qrcodeUrl = analysis.getString("scanPurchaseQrCodeUrl");
                        String barcodeUrl = analysis.getString("scanPurchaseBarCodeUrl");
                        String scanPurchaseSummary = analysis.getString("scanPurchaseSummary");

                        // A new dialog is created on every tap here, unlike the cached dialogs
                        // elsewhere in this class.
                        VerificationCodeDialog dialog = new VerificationCodeDialog(mActivity);
                        dialog.show(code, qrcodeUrl, barcodeUrl, scanPurchaseSummary);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("".equals(btnText)) {
                /*
                  确认收货
                 */
                if (mReceiveShower == null) {
                    // Created and given its listener only once. The callback reads mBean when it
                    // fires, so after a later setData it confirms receipt for the newer order.
                    mReceiveShower = new OrderConfirmReceiveShower(mActivity);
                    mReceiveShower.setOnConfirmListener(new OrderConfirmReceiveShower.OnConfirmListener() {
                        @Override
                        public void onConfirm(String reason) {
                            // The receipt is submitted only for a logged-in session; otherwise
                            // confirming does nothing.
                            if (AppSession.isLoggedIn()) {
                                ((OrderPresenter) mActivity.getPresenter()).submitOrderConfirmReceipt("" + AppSession.getCustomerId(), mBean.getTid());
                            }
                        }
                    });
                }

                // The current bean is passed on every show, so the shower always reflects the
                // latest order.
                mReceiveShower.show(mBean);
            } else if ("".equals(btnText)) {
                // An empty group type, or any type other than "3", opens the group detail with
                // groupDetailId converted to a string. Type "3" launches a mini program instead.
                if (TextUtil.isEmpty(mBean.getGroupType())) {
                    OrderNavigator.startGroupDetail(mActivity, "" + mBean.getGroupDetailId(), mBean.getGroupStatus());
                } else {
                    if (mBean.getGroupType().equals("3")) {
                        // The API object is created on each tap from R.string.APP_ID; without the
                        // app installed, a toast is shown and the handler returns before building
                        // the request.
                        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, mActivity.getString(R.string.APP_ID));
                        if (!api.isWXAppInstalled()) {
                            ToastUtil.show(mActivity, "");
                            return;
                        }
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = mBean.getWxMiniProgramUserName(); // 填小程序原始id
                        req.path = mBean.getWxMiniProgramCodeUrl();////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                        // The request goes to the installed app; the boolean sendReq returns is
                        // not checked.
                        api.sendReq(req);
                    } else {
                        OrderNavigator.startGroupDetail(mActivity, "" + mBean.getGroupDetailId(), mBean.getGroupStatus());
                    }
                }

            }else if ("".equals(btnText)){
                // Reachable only through the button added by showBargainDetail, which requires a
                // non-empty bargain id.
                OrderNavigator.startBargainDetail(mActivity,mBean.getBargainDetailId());
            }
        }
    };
    /**
     * Gap in dp used as the right margin of buttons, the left margin of the price label and the
     * side padding of the account button.
     */
    private final int spaceSize = 15;
    /**
     * Button text size in dip; the price label uses 15 instead.
     */
    private final int textSize = 14;

    public OrderActionView(Context context) {
        this(context, null);
    }

    public OrderActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (OrderDetailNewActivity) context;
        // Inflating with this as root attaches the layout to this view; ButterKnife.bind must come
        // after it, or mainLl would not be found.
        inflate(context, R.layout.view_order_detail_action, this);
        ButterKnife.bind(this);

    }

    public void destroy() {
        // The dialog is dismissed before destroy is called on it, so it is never torn down while
        // still on screen.
        if (mCodeDialog != null) {
            if (mCodeDialog.isShowing()) {
                mCodeDialog.dismiss();
            }
            mCodeDialog.destroy();
            // Clearing the field lets a later tap create a fresh dialog rather than reuse a
            // destroyed one.
            mCodeDialog = null;
        }

        // After unbinding, mainLl should not be used, so setData must not run after destroy.
        ButterKnife.unbind(this);
    }

    /**
     * Each call rebuilds the bar from scratch for the given order, and the buttons appear in the
     * order the show* calls run below.
     */
    public void setData(OrderBean orderBean) {
        mBean = orderBean;
        // Without this, calling setData again would stack a second set of buttons after the first.
        mainLl.removeAllViews();
        // Both flags are reset so state from a previous order cannot make the bar visible or block
        // the account button.
        mShowAction = false;
        mHadShowCompleteRefundBtn = false;

        showPriceTv();  // 应付金额
        showCancelOrder(); // 取消订单
        showPayOrder(); // 立即付款
        completeRefundInfo();
        showPickCode();
        showScanCode();
        showRefundMoney();// 申请退款
        showRefundGoods();// 申请售后
        showGroupOn(); // 再次开团

        showBargainDetail();// 查看砍价详情

        showConfirmReceive();// 确认收货
        // GONE when no show* method added anything, so an order with no actions takes no space.
        this.setVisibility(mShowAction ? VISIBLE : GONE);
    }

    private void showPriceTv() {
        // Shown only for status 1 orders that are not cash on delivery, the same condition as the
        // pay button.
        if (mBean.getOrderStatus() == 1 && !mBean.isCashOnDelivery()) {
            mShowAction = true;
            TextView priceTv = new TextView(mActivity);
            priceTv.setTextColor(0xFF333333);
            priceTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            // Zero width with weight 1 makes the label take up the leftover width in the row,
            // leaving the buttons their fixed sizes.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            layoutParams.setMargins(DimensionUtil.dpToPx(mActivity, spaceSize), 0, DimensionUtil.dpToPx(mActivity, 10.0f), 0);
            priceTv.setLayoutParams(layoutParams);
            // The payment value is appended after a literal and run through the SpanUtils chain
            // together with R.color.main_color.
            priceTv.setText(new SpanUtils().a((CharSequence) "").a((CharSequence) ("" + mBean.getPayment())).b(ContextCompat.getColor(mActivity, R.color.main_color)).e().i());

            mainLl.addView(priceTv);
        }
    }

    private void showCancelOrder() {
        // Unlike the price label and the pay button, this does not exclude cash-on-delivery
        // orders, so those still get a cancel button at status 1.
        if (mBean.getOrderStatus() == 1) {
            mShowAction = true;

            // Fixed 85x38 dp, converted to pixels for the current screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtil.dpToPx(mActivity, 85), DimensionUtil.dpToPx(mActivity, 38));
            params.setMargins(0, 0, DimensionUtil.dpToPx(mActivity, spaceSize), 0);
            TextView tv = new TextViewBuilder(mActivity).layoutParams(params).backgroundResource(R.drawable.bg_frame_dark_text_color).clickListener(listener).textColor(0xFF333333).text("").build();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            tv.setTag(0);//0代表取消订单
            mainLl.addView(tv);
        }
    }

    private void showPayOrder() {
        // No tag is set on this button; only the cancel and cash-on-delivery buttons carry tags.
        if (mBean.getOrderStatus() == 1 && !mBean.isCashOnDelivery()) {
            //待付款且非货到付款的订单显示付款按钮
            mShowAction = true;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtil.dpToPx(mActivity, 85), DimensionUtil.dpToPx(mActivity, 38));
            params.setMargins(0, 0, DimensionUtil.dpToPx(mActivity, spaceSize), 0);
            TextView tv = new TextViewBuilder(mActivity).layoutParams(params).backgroundResource(R.drawable.bg_btn_corners_main_color).clickListener(listener).textColor(0xffffffff).text("").build();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            mainLl.addView(tv);
        }
    }


    /**
     *完善申请退款账户信息
     */
     public void completeRefundInfo() {
        // Requires the guard flag to be unset, the activity's isImproveAccount to be true,
        // returning not enabled and a non-cash-on-delivery order; the order status is not checked.
        if (!mHadShowCompleteRefundBtn && mActivity.isImproveAccount() && !mBean.isEnabledReturnBack() && !mBean.isCashOnDelivery()) {
            mShowAction = true;
            mHadShowCompleteRefundBtn = true;
            // Width wraps its content, so the horizontal padding below provides the button's side
            // spacing.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DimensionUtil.dpToPx(mActivity, 38));
            params.setMargins(0, 0, DimensionUtil.dpToPx(mActivity, spaceSize), 0);
            TextView tv = new TextViewBuilder(mActivity).layoutParams(params).clickListener(listener).backgroundResource(R.drawable.bg_frame_main_color).textColor(0xffff5252).text("").build();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            tv.setPadding(DimensionUtil.dpToPx(mActivity, spaceSize), 0, DimensionUtil.dpToPx(mActivity, spaceSize), 0);
            mainLl.addView(tv);

        }
    }

    private void showRefundMoney() {// 已完成且无售后申请（退款状态为 -1）的订单才可能显示退款按钮
        // Hides the button when the screen came from a refund order, the status is not 3, any
        // refund status other than -1 exists, or the order is an integral, card or gift order.
        boolean hideRefundFlag = mActivity.isFromReFundOrder() || mBean.getOrderStatus() != 3 || mBean.getRefundStatus() != -1 || mBean.isIntegralOrder() || mBean.isCardOrder() || mBean.isGiftOrder();
        int needReturnFlag = OrderHelper.getMoneyIdValue(mBean.getMoneyId());
        boolean showRefundFlag = needReturnFlag == 0 || (needReturnFlag > 0 && mBean.getRefundStatus() == 1);
        // Example: with isExcessPayment false this is true whatever the moneyId value, so the
        // excess-payment checks only matter for excess-payment orders.
        boolean showRefundFlag2 = mBean.isScanPurchaseOrder() || !mBean.isExcessPayment() || showRefundFlag || mBean.isPreSaleOrder();
        // Eat-or-pack orders are hidden at this final step as well.
        hideRefundFlag = hideRefundFlag || !showRefundFlag2 || mBean.isEatOrPack();
        if (!hideRefundFlag) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtil.dpToPx(mActivity, 85), DimensionUtil.dpToPx(mActivity, 38));
            params.setMargins(0, 0, DimensionUtil.dpToPx(mActivity, spaceSize), 0);
            // Cash-on-delivery orders get tag 1, which the listener sends to the cash-on-delivery
            // refund navigation.
            if (mBean.isCashOnDelivery()) {
                //货到付款订单，tag为1
                mShowAction = true;
                TextView tv = new TextViewBuilder(mActivity).layoutParams(params).backgroundResource(R.drawable.bg_frame_dark_text_color).clickListener(listener).textColor(0xff333333).build();
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                tv.setText("");
                tv.setTag(1);
                mainLl.addView(tv);
            } else if (mBean.getOrderStatus() == 3) {
                // 退款按钮显示条件：非赠品订单，且实付金额不为0.00
                if (mBean.isGiftOrder() || mBean.getPayment().equals("0.00")) {
                    // 是赠品或则支付价格是0元，隐藏退款
                } else {
                    mShowAction = true;

                    TextView tv = new TextViewBuilder(mActivity).layoutParams(params).backgroundResource(R.drawable.bg_frame_main_color).clickListener(listener).textColor(0xffff5252).build();
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    tv.setText("");
                    mainLl.addView(tv);
                }
            } else {
                mShowAction = true;

                TextView tv = new TextViewBuilder(mActivity).layoutParams(params).backgroundResource(R.drawable.bg_frame_main_color).clickListener(listener).textColor(0xffff5252).build();
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                tv.setText("");
                mainLl.addView(tv);
            }
        }
    }

    private void showRefundGoods() {
        boolean noCityDelivery = true;
        if (mBean.isCityOnDelivery() && mBean.getCityDeliveryStatus() == 1) {
            // 城市配且配送状态为1时，不显示申请售后
            noCityDelivery = false;
        }
        // Requires status 5. Scan-purchase orders skip OrderHelper's return-goods check. Integral
        // orders, take-away orders, draw flag "1" and city delivery at status 1 all hide the
        // button.
        boolean hideRefundFlag = mActivity.isFromReFundOrder() || mBean.getOrderStatus() != 5
                || (!mBean.isScanPurchaseOrder() && OrderHelper.isReturnGoodsDisabled(mBean))
                // 积分商城的订单无售后功能
                || mBean.isIntegralOrder()
                || mBean.getIsTakeAwayOrder()
                || "1".equals(mBean.getDrawFlag())
                || !noCityDelivery;
        // Eat-or-pack, card and gift orders are excluded here in addition to the flags above.
        if (!(hideRefundFlag || mBean.isEatOrPack() || mBean.isCardOrder() || mBean.isGiftOrder())) {
            mShowAction = true;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtil.dpToPx(mActivity, 85), DimensionUtil.dpToPx(mActivity, 38));
            params.setMargins(0, 0, DimensionUtil.dpToPx(mActivity, spaceSize), 0);
            TextView tv = new TextViewBuilder(mActivity).layoutParams(params).backgroundResource(R.drawable.bg_frame_dark_text_color).clickListener(listener).textColor(0xff666666).text("").build();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            mainLl.addView(tv);
        }
    }

    private void showPickCode() {
        if (mBean.getOrderStatus() == 3 && mBean.isStorePicked()) {// 提货码显示条件：已完成（状态=3）的门店自取的订单
            mShowAction = true;
            // 99 dp wide, like the scan-code and group buttons, while most others are 85 dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtil.dpToPx(mActivity, 99), DimensionUtil.dpToPx(mActivity, 38));
            params.setMargins(0, 0, DimensionUtil.dpToPx(mActivity, spaceSize), 0);
            TextView tv = new TextViewBuilder(mActivity).layoutParams(params).backgroundResource(R.drawable.bg_frame_main_color).clickListener(listener).textColor(0xffff5252).text("").build();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            mainLl.addView(tv);
        }
    }

    /**
     * 扫码核销按钮显示规则：扫码购订单已完成（状态=3）时显示
     */
    private void showScanCode() {
        if (mBean.isScanPurchaseOrder() && mBean.getOrderStatus() == 3) {
            mShowAction = true;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtil.dpToPx(mActivity, 99), DimensionUtil.dpToPx(mActivity, 38));
            params.setMargins(0, 0, DimensionUtil.dpToPx(mActivity, spaceSize), 0);
            // Filled main-color background with white text, the same style as the pay and group
            // buttons.
            TextView tv = new TextViewBuilder(mActivity).layoutParams(params).backgroundResource(R.drawable.bg_btn_corners_main_color).clickListener(listener).textColor(0xffffffff).text("").build();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            mainLl.addView(tv);
        }
    }


    private void showConfirmReceive() {
        boolean needCheckGoods = true;
        if (mBean.isCityOnDelivery() && mBean.getCityDeliveryStatus() == 1) {
            // 城市配且配送状态为1时，不显示确认收货
            needCheckGoods = false;
        }
        // All four must hold: not opened from a refund order, not scan-purchase, not city delivery
        // at status 1, and OrderHelper.canConfirmReceive.
        boolean showConfirmReceiveFlag = !mActivity.isFromReFundOrder()
                && !mBean.isScanPurchaseOrder()
                && needCheckGoods
                && OrderHelper.canConfirmReceive(mBean);
        if (showConfirmReceiveFlag) {
            // Confirm receive is added after every other button, so it is the last one in the bar.
            mShowAction = true;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtil.dpToPx(mActivity, 85), DimensionUtil.dpToPx(mActivity, 38));
            params.setMargins(0, 0, DimensionUtil.dpToPx(mActivity, spaceSize), 0);
            TextView tv = new TextViewBuilder(mActivity).layoutParams(params).backgroundResource(R.drawable.bg_frame_main_color).clickListener(listener).textColor(0xffff5252).text("").build();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            mainLl.addView(tv);
        }
    }

    private void showGroupOn() {
        // Status 11 alone is enough to show the group button.
        boolean showGroupOnFlag = mBean.getOrderStatus() == 11;

        // This also shows it when OrderHelper's group status text matches the literal, the order
        // has a group id and it was not cancelled for a pay account failure.
        showGroupOnFlag = showGroupOnFlag || ("".equals(OrderHelper.getGroupStatusText(mBean, true)) && mBean.getGroupDetailId() > 0 && !mBean.isOrderCancleByPayAccountFail());

        // 城市配且配送状态为1时，不按拼团状态显示
        boolean cancelShowGroupOnFlag = mBean.isCityOnDelivery() && mBean.getCityDeliveryStatus() == 1;
        // Same text and group id test without the pay-account condition, but skipped for city
        // delivery at status 1.
        showGroupOnFlag = showGroupOnFlag || (!cancelShowGroupOnFlag && "".equals(OrderHelper.getGroupStatusText(mBean, true)) && mBean.getGroupDetailId() > 0);

        // 拼团订单只要不是待付款状态就显示
        if ((mBean.getGroupDetailId() > 0) && (mBean.getOrderStatus() != 1)) {
            // Overrides every check above: for example, groupDetailId 7 at status 3 always shows
            // the button, while at status 1 the earlier flags decide.
            showGroupOnFlag = true;
        }
        if (showGroupOnFlag) {
            mShowAction = true;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtil.dpToPx(mActivity, 99), DimensionUtil.dpToPx(mActivity, 38));
            params.setMargins(0, 0, DimensionUtil.dpToPx(mActivity, spaceSize), 0);
            TextView tv = new TextViewBuilder(mActivity).layoutParams(params).backgroundResource(R.drawable.bg_btn_corners_main_color).clickListener(listener).textColor(0xffffffff).text("").build();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            mainLl.addView(tv);
        }
    }

    private void showBargainDetail() {
        // A non-empty bargain id is required, and orders awaiting payment (status 1) are excluded.
        if(!TextUtil.isEmpty(mBean.getBargainDetailId())&&mBean.getOrderStatus()!=1){
            mShowAction = true;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtil.dpToPx(mActivity, 85), DimensionUtil.dpToPx(mActivity, 38));
            params.setMargins(0, 0, DimensionUtil.dpToPx(mActivity, spaceSize), 0);
            TextView tv = new TextViewBuilder(mActivity).layoutParams(params).backgroundResource(R.drawable.bg_frame_dark_text_color).clickListener(listener).textColor(0xff666666).text("").build();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            mainLl.addView(tv);
        }
    }

    /**
     * telNum becomes the OK button text. Type 1 uses refund wording and any other type uses return
     * wording; the content is built from a prefix span, the tip and a suffix span.
     */
    private void showRefoundNewGroupDialog(String groupTip, String telNum, int type) {

        if (mRefoundNewGroupDialog == null) {
            mRefoundNewGroupDialog = DialogFactory.getInstance().createBuilder(mActivity).
                    customView(R.layout.dialog_refound_new_group, false).build();

            TextView title = (TextView) mRefoundNewGroupDialog.getCustomView().findViewById(R.id.tv_title);
            TextView content = (TextView) mRefoundNewGroupDialog.getCustomView().findViewById(R.id.tv_content);
            TextView cancel = (TextView) mRefoundNewGroupDialog.getCustomView().findViewById(R.id.btn_cancel);
            TextView ok = (TextView) mRefoundNewGroupDialog.getCustomView().findViewById(R.id.btn_ok);
            ok.setText(telNum);
            title.setText("");
            if (type == 1) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
//前面文字
                SpannableString str1 = new SpannableString("退款后团内的");
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor(""));
                str1.setSpan(span1, 0, "退款后团内的".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(str1);
//拼团提示
                SpannableString str2 = new SpannableString(groupTip);
                ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor(""));
                // The span covers the whole tip, from 0 to its length, whatever text the server
                // sent.
                str2.setSpan(span2, 0, groupTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(str2);

//后面文字
                SpannableString str3 = new SpannableString("哦，真的要退款嘛？");
                ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor(""));
                str3.setSpan(span3, 0, "哦，真的要退款嘛？".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(str3);
                content.setText(builder);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
//前面文字
                SpannableString str1 = new SpannableString("退货后团内的");
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor(""));
                str1.setSpan(span1, 0, "退货后团内的".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(str1);
//拼团提示
                SpannableString str2 = new SpannableString(groupTip);
                ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor(""));
                str2.setSpan(span2, 0, groupTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(str2);

//后面文字
                SpannableString str3 = new SpannableString("哦，真的要退货嘛？");
                ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor(""));
                str3.setSpan(span3, 0, "哦，真的要退货嘛？".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(str3);
                content.setText(builder);
            }

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRefoundNewGroupDialog.dismiss();
                }
            });

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRefoundNewGroupDialog.dismiss();
                    // type and mBean are read inside the callback; type is fixed at the first
                    // build because the listener is attached only then.
                    if (type == 1) {
                        OrderNavigator.startRefundPage(mActivity, 1, mBean);
                    } else {
                        Intent intent = new Intent(mActivity, RefundGoodsSelectionActivity.class);
                        intent.putExtra("order_id", mBean.getTid());
                        mActivity.startActivityForResult(intent, 0, false);
                    }

                }
            });
        }
        // Shown on every call, whether the dialog was just built or reused.
        mRefoundNewGroupDialog.show();

    }


    /**
     * 取消订单
     */
    private void showCancelDialog() {
        if (mCancelOrderDialog == null) {
            // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
            // 5400 / 6 = 900 px.
            int width = 5 * DimensionUtil.getScreenWidth((Context) mActivity) / 6;

            mCancelOrderDialog = new ConfirmDialog(mActivity, width);
            TextView titleView = mCancelOrderDialog.getTitleView();
            final TextView leftButton = mCancelOrderDialog.getLeftButton();
            final TextView rightButton = mCancelOrderDialog.getRightButton();
            titleView.setText("");

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One listener serves both buttons and tells them apart by identity. Left only
                    // dismisses; right dismisses and asks the presenter to cancel using the
                    // customer id and the order tid.
                    if (v == leftButton) {
                        MobclickAgent.onEvent(mActivity, "memberCancelOrdeCancalEvent");
                        mCancelOrderDialog.dismiss();
                    } else if (v == rightButton) {
                        MobclickAgent.onEvent(mActivity, "memberCancelOrderSureEvent");
                        mCancelOrderDialog.dismiss();
                        ((OrderPresenter) mActivity.getPresenter()).submitCancleOrder(AppSession.getCustomerId(), mBean.getTid());
                    }
                }
            };

            mCancelOrderDialog.setLeftButtonListener(listener);
            mCancelOrderDialog.setRightButtonListener(listener);
        }

        mCancelOrderDialog.show();
    }

    public void showTipDialog(Activity activity, String text) {
        // A new TIP-type dialog is created on every call; it is public, and the listener uses it
        // for scan-purchase after-sale messages.
        ConfirmOrTipDialog dialog = new ConfirmOrTipDialog(activity, ConfirmOrTipDialog.EnumDialogType.TIP);
        dialog.setTipContent(text);
        dialog.show();
    }


}
