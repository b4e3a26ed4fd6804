/*
 * Binds one cart group: a title row with a select-all checkbox, a nested list of goods, and a
 * footer with amounts, delivery-fee tips and a settle button. setData stores the shared
 * ShopCartTempBean, fills the title, and hands the group, the temp bean and the callback to the
 * nested adapter. The private helpers format the footer amounts and check the settle button
 * against delivery minimums read from the stored temp bean, so setData must run before
 * minAmountStatus.
 */
package app.zalletix.view.shopcart.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.view.shopcart.IShopCartCallBack;
import app.zalletix.view.shopcart.adapter.ShopCartNormalActivityAdapter;

import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.common.util.NumberUtil;
import com.u1city.androidframe.dialog.TipDialog;

public class NormalGoodsHolder extends ShopCartViewHolder<ShopCartBean> {

    private CheckBox mItemTitleCb;
    private TextView mItemTitleTv;
    private RelativeLayout mItemTitleLayout;
    private RecyclerView mCartItemRv;
    private TextView mTotalGoodsAmountTitle;
    private TextView mTotalGoodsAmountTv;
    private TextView mTaxAmountTitle;
    private TextView mTaxAmountTv;
    private TextView mTotalAmountTitle;
    private TextView mTotalAmountTv;
    private TextView mFreeDeliveryFeeTipsTv;
    private Button mSettleBtn;
    private RelativeLayout mCartItemFooterLl;
    private ShopCartNormalActivityAdapter mNormalAdapter;
    private ShopCartTempBean mTempBean;

    public NormalGoodsHolder(View itemView) {
        super(itemView);
        mItemTitleCb = (CheckBox) itemView.findViewById(R.id.item_title_cb);
        mItemTitleTv = (TextView) itemView.findViewById(R.id.item_title_tv);
        mItemTitleLayout = (RelativeLayout) itemView.findViewById(R.id.item_title_layout);
        mCartItemRv = (RecyclerView) itemView.findViewById(R.id.cart_item_rv);
        mTotalGoodsAmountTitle = (TextView) itemView.findViewById(R.id.total_goods_amount_title);
        mTotalGoodsAmountTv = (TextView) itemView.findViewById(R.id.total_goods_amount_tv);
        mTaxAmountTitle = (TextView) itemView.findViewById(R.id.tax_amount_title);
        mTaxAmountTv = (TextView) itemView.findViewById(R.id.tax_amount_tv);
        mTotalAmountTitle = (TextView) itemView.findViewById(R.id.total_amount_title);
        mTotalAmountTv = (TextView) itemView.findViewById(R.id.total_amount_tv);
        mFreeDeliveryFeeTipsTv = (TextView) itemView.findViewById(R.id.free_delivery_fee_tips_tv);
        mSettleBtn = (Button) itemView.findViewById(R.id.settle_btn);
        mCartItemFooterLl = (RelativeLayout) itemView.findViewById(R.id.cart_item_footer_ll);
        // The nested list's layout manager and adapter are created once per holder and refilled on
        // each bind through setNewData.
        mCartItemRv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        mNormalAdapter = new ShopCartNormalActivityAdapter();
        mCartItemRv.setAdapter(mNormalAdapter);
    }

    @Override
    public void setData(ShopCartBean data, ShopCartTempBean tempBean, IShopCartCallBack shopCartCallBack) {
        this.mTempBean = tempBean;
        // The title row is hidden when the group has no trade-type title and shown otherwise,
        // because a recycled holder may have hidden it earlier.
        if (!TextUtil.isEmpty(data.getCartItemTradeTypeTitle())) {
            mItemTitleLayout.setVisibility(View.VISIBLE);
            mItemTitleTv.setText(data.getCartItemTradeTypeTitle());
        } else {
            mItemTitleLayout.setVisibility(View.GONE);
        }
        mItemTitleCb.setChecked(data.isAllSelected());
        // Registers the whole title row, not only the checkbox, for click handling.
        addOnClickListener(R.id.item_title_layout);
        mNormalAdapter.setNewData(data,tempBean,shopCartCallBack);
    }

    /**
     * Shows the goods total only when showFlag is non-zero; a zero flag leaves the views'
     * visibility as it was. An empty amount is shown as ¥ followed by formatMoney("0.00").
     */
    private void totalGoodsAmountStatus(int showFlag, String amount) {
        if (showFlag != 0) {
            mTotalGoodsAmountTitle.setVisibility(View.VISIBLE);
            mTotalGoodsAmountTv.setVisibility(View.VISIBLE);
            if (TextUtil.isEmpty(amount)) {
                amount = "0.00";
            }
            mTotalGoodsAmountTv.setText("¥" + TextUtil.formatMoney(amount));
        }
    }

    /**
     * Follows the same rules as totalGoodsAmountStatus, applied to the tax title and amount.
     */
    private void taxAmountStatus(int showFlag, String amount) {
        if (showFlag != 0) {
            mTaxAmountTitle.setVisibility(View.VISIBLE);
            mTaxAmountTv.setVisibility(View.VISIBLE);
            if (TextUtil.isEmpty(amount)) {
                amount = "0.00";
            }
            mTaxAmountTv.setText("¥" + TextUtil.formatMoney(amount));
        }
    }

    /**
     * Returns true only when the flag is non-zero and the tip text is non-empty; for example, flag
     * 1 with empty tips gives false.
     */
    private boolean buyMultiItemTipsStatus(int showFlag, String buyMultiItemTips) {
        if (showFlag != 0 && !TextUtil.isEmpty(buyMultiItemTips)) {
            return true;
        }
        return false;
    }

    /**
     * Takes no flag, so the total is always written, with an empty value treated as "0.00".
     */
    private void totalAmountStatus(String money) {
        if (TextUtil.isEmpty(money)) {
            money = "0.00";
        }
        mTotalAmountTv.setText("¥" + TextUtil.formatMoney(money));
    }

    /**
     * Shows the tax explanation text in a titled tip dialog that has a single confirm button.
     */
    private void showTaxAmountTipsDialog(String text) {
        TipDialog.getInstance().create(itemView.getContext())
                .setTitle((CharSequence) "税费说明")
                .setMessage(text)
                .setConfirmText("知道了")
                .show();
    }

    private void showBuyMultiItemTipsDialog(String text) {
        TipDialog.getInstance().create(itemView.getContext())
                .setMessage(text)
                .setConfirmText("知道了")
                .show();
    }

    /**
     * 最小配送金额状态
     */
    private void minAmountStatus(ShopCartAmountRequestBean shopCartTotalAmount) {
        // currentAmount stays 0 when no total bean is given.
        double minDeliveryFee = 0;//最小配送金额
        double maxFreeDeliveryFee = 0;//达到免配送费金额
        double currentAmount = 0;//当前购物车金额
        if (shopCartTotalAmount != null) {
            currentAmount = NumberUtil.toDouble(shopCartTotalAmount.getTotalAmount());
        }
        String btnText = "去结算";
        // For delivery type 2, a total below the minimum makes the button show the minimum
        // followed by 起送 and disables it. At or above the minimum, the tip line shows the fee text
        // until the free-delivery threshold is reached, then 免配送费. For example, with a minimum of
        // 30 and a threshold of 88: a total of 25 disables the button; 50 keeps 去结算 and shows the
        // fee tip; 100 keeps 去结算 and shows 免配送费.
        if (mTempBean.getDeliveryTypeId() == 2) {//配送方式：闪电送达
            minDeliveryFee = mTempBean.getQuicklyDeliveryMinDeliveryAmount();//最小配送金额
            maxFreeDeliveryFee = mTempBean.getQuicklyDeliveryMaxFreeDeliveryAmount();//达到免配送费金额
            if (currentAmount < minDeliveryFee) {
                mFreeDeliveryFeeTipsTv.setText(mTempBean.getQuicklyDeliveryFeeTips());
                btnText = "￥" + TextUtil.formatMoney(String.valueOf(minDeliveryFee)) + "起送";
                // This method only ever disables the button and has no branch that enables it.
                mSettleBtn.setEnabled(false);
            } else {
                if (currentAmount < maxFreeDeliveryFee) {
                    mFreeDeliveryFeeTipsTv.setText(mTempBean.getQuicklyDeliveryFeeTips());
                } else {
                    mFreeDeliveryFeeTipsTv.setText("免配送费");
                }
            }
            // The tip line is hidden when no free-delivery threshold is set, whatever text was
            // written above.
            mFreeDeliveryFeeTipsTv.setVisibility(maxFreeDeliveryFee > 0 ? View.VISIBLE : View.GONE);
        } else if (mTempBean.getDeliveryTypeId() == 4) {//配送方式：次日达
            minDeliveryFee = mTempBean.getNextDayMinDeliveryAmount();//最小配送金额
            maxFreeDeliveryFee = mTempBean.getNextDayMaxFreeDeliveryAmount();//达到免配送费金额
            if (currentAmount < minDeliveryFee) {
                mFreeDeliveryFeeTipsTv.setText(mTempBean.getQuicklyDeliveryFeeTips());
                btnText = "￥" + TextUtil.formatMoney(String.valueOf(minDeliveryFee)) + "起送";
                mSettleBtn.setEnabled(false);
            } else {
                if (currentAmount < maxFreeDeliveryFee) {
                    mFreeDeliveryFeeTipsTv.setText(mTempBean.getQuicklyDeliveryFeeTips());
                } else {
                    mFreeDeliveryFeeTipsTv.setText("免配送费");
                }
            }
            mFreeDeliveryFeeTipsTv.setVisibility(maxFreeDeliveryFee > 0 ? View.VISIBLE : View.GONE);
        } else {
            // Other delivery types get no minimum check, so the tip is hidden and the button keeps
            // the default 去结算 text.
            mFreeDeliveryFeeTipsTv.setVisibility(View.GONE);
        }
        mSettleBtn.setText(btnText);
    }
}
