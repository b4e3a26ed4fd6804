/*
 * Draws one row per GiftDetailBean.GroupTradeDtoListBean in the detail screen's order list:
 * avatar, agent name, and a status line chosen by the trade status code. Each status branch sets
 * the text and colour of tv_status and the visibility of the time row. Each branch applies the
 * same isNormal test to the exception tip row. Rows are recycled, so convert first resets the
 * status and both optional rows before the current item's branch sets them again.
 */
package app.zalletix.view.member.giftmoney.detail;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.member.GiftDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.text.TextUtil;

import java.util.List;

public class GroupOrderDetailAdapter extends BaseQuickAdapter<GiftDetailBean.GroupTradeDtoListBean, BaseViewHolder> {

    public GroupOrderDetailAdapter(int layoutResId, @Nullable List<GiftDetailBean.GroupTradeDtoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftDetailBean.GroupTradeDtoListBean item) {
        ImageView imageView = helper.getView(R.id.iv_header);
        // Uses the same default drawable as EffectItemDetailAdapter rows, with 11 as the last
        // argument instead of 10.
        ImageLoader.getInstance().loadImage(item.getUrl(), R.drawable.img_default_customer, imageView, 11);
        // In this row tv_phone shows the agent name.
        helper.setText(R.id.tv_phone, item.getAgentName());
        LinearLayout llTime = helper.getView(R.id.ll_time);
        LinearLayout llExceptTips = helper.getView(R.id.ll_except_tips);

        // Only codes "0" to "5" show a status. With an empty or other code, the status is blank and
        // the time row and the tip row are hidden.
        helper.setText(R.id.tv_status, "");
        // Without this reset, a recycled row last bound to code "5" would keep its visible time
        // row and old signing time when bound to an item with an unknown code.
        llTime.setVisibility(View.GONE);
        llExceptTips.setVisibility(View.GONE);
        if (!TextUtil.isEmpty(item.getTradeStatus())) {
            // The branches differ only in status text, colour and, for "5", the time row. Codes
            // "0", "1", "4" and "5" use #333333.
            if (item.getTradeStatus().equals("0")) {
                helper.setText(R.id.tv_status, "订单状态：待发货");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
                llTime.setVisibility(View.GONE);
                // In every branch the tip row shows only when isNormal is exactly "1"; an empty
                // value or any other string hides it.
                if (TextUtil.isEmpty(item.getIsNormal())) {
                    llExceptTips.setVisibility(View.GONE);
                } else {
                    if (item.getIsNormal().equals("1")) {
                        llExceptTips.setVisibility(View.VISIBLE);
                        // The tip text is set only when the row is shown, so a hidden row may
                        // still hold an earlier item's reason out of sight.
                        helper.setText(R.id.tv_except, item.getAbnormalReason());
                    } else {
                        llExceptTips.setVisibility(View.GONE);
                    }
                }
            } else if (item.getTradeStatus().equals("1")) {
                helper.setText(R.id.tv_status, "订单状态：交易成功");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
                llTime.setVisibility(View.GONE);
                if (TextUtil.isEmpty(item.getIsNormal())) {
                    llExceptTips.setVisibility(View.GONE);
                } else {
                    if (item.getIsNormal().equals("1")) {
                        llExceptTips.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_except, item.getAbnormalReason());
                    } else {
                        llExceptTips.setVisibility(View.GONE);
                    }
                }
            } else if (item.getTradeStatus().equals("2")) {
                // Code "2" is the only status drawn in #E32020.
                helper.setText(R.id.tv_status, "订单状态：已退货");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#E32020"));
                llTime.setVisibility(View.GONE);
                if (TextUtil.isEmpty(item.getIsNormal())) {
                    llExceptTips.setVisibility(View.GONE);
                } else {
                    if (item.getIsNormal().equals("1")) {
                        llExceptTips.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_except, item.getAbnormalReason());
                    } else {
                        llExceptTips.setVisibility(View.GONE);
                    }
                }
            } else if (item.getTradeStatus().equals("3")) {
                // Code "3" is the only status drawn in #FF4A00.
                helper.setText(R.id.tv_status, "订单状态：发起退货");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FF4A00"));
                llTime.setVisibility(View.GONE);
                if (TextUtil.isEmpty(item.getIsNormal())) {
                    llExceptTips.setVisibility(View.GONE);
                } else {
                    if (item.getIsNormal().equals("1")) {
                        llExceptTips.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_except, item.getAbnormalReason());
                    } else {
                        llExceptTips.setVisibility(View.GONE);
                    }
                }
            } else if (item.getTradeStatus().equals("4")) {
                helper.setText(R.id.tv_status, "订单状态：待收货");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
                llTime.setVisibility(View.GONE);
                if (TextUtil.isEmpty(item.getIsNormal())) {
                    llExceptTips.setVisibility(View.GONE);
                } else {
                    if (item.getIsNormal().equals("1")) {
                        llExceptTips.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_except, item.getAbnormalReason());
                    } else {
                        llExceptTips.setVisibility(View.GONE);
                    }
                }
            } else if (item.getTradeStatus().equals("5")) {
                helper.setText(R.id.tv_status, "订单状态：已签收");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
                // Only code "5" shows the time row, filled from getSingTime. For example, code "5"
                // with isNormal "1" shows the status, the signing time and the abnormal reason
                // together.
                llTime.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_time, item.getSingTime());
                if (TextUtil.isEmpty(item.getIsNormal())) {
                    llExceptTips.setVisibility(View.GONE);
                } else {
                    if (item.getIsNormal().equals("1")) {
                        llExceptTips.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_except, item.getAbnormalReason());
                    } else {
                        llExceptTips.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
