/*
 * Binds each group trade of a record into an order row. The row shows the buyer image and agent
 * name, a status line whose text and color depend on the trade status code, a signed-time row and
 * an exception row. convert first resets the status text and hides both optional rows, then a
 * chain of string checks on the status sets what that status needs. Codes "0" to "5" each have a
 * branch, and any other value keeps the reset state.
 */
package app.zalletix.view.member.frozen.details;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.member.FrozenItemDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.text.TextUtil;

import java.util.List;

public class GroupOrderFrozenDetailAdapter extends BaseQuickAdapter<FrozenItemDetailBean.GroupTradeDtoListBean, BaseViewHolder> {
    public GroupOrderFrozenDetailAdapter(int layoutResId, @Nullable List<FrozenItemDetailBean.GroupTradeDtoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FrozenItemDetailBean.GroupTradeDtoListBean item) {
        ImageView imgHeader = helper.getView(R.id.iv_header);
        ImageLoader.getInstance().loadImage(item.getUrl(), R.drawable.img_default_customer, imgHeader, 11);
        helper.setText(R.id.tv_phone, item.getAgentName());
        LinearLayout llTime = helper.getView(R.id.ll_time);
        LinearLayout llExcept = helper.getView(R.id.ll_except_tips);
        // A null or empty status, or any value other than "0" to "5", leaves the status blank and
        // the time and exception rows hidden.
        helper.setText(R.id.tv_status, "");
        // The reset matters because rows are recycled: without it, a row that last showed a "5"
        // trade would keep its time row visible for a trade with an unknown status.
        llTime.setVisibility(View.GONE);
        llExcept.setVisibility(View.GONE);
        // Status codes are compared as strings, so "05" or " 5" match no branch.
        if (!TextUtil.isEmpty(item.getTradeStatus())) {
            if (item.getTradeStatus().equals("0")) { //tradeStatus 0 待发货
                helper.setText(R.id.tv_status, "订单状态：待发货");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
                llTime.setVisibility(View.GONE);
                // In every branch the exception row appears only when isNormal is exactly "1", and
                // then it shows the abnormal reason; null, empty or any other value keeps it
                // hidden.
                if (TextUtil.isEmpty(item.getIsNormal()) || !item.getIsNormal().equals("1")) {
                    llExcept.setVisibility(View.GONE);
                } else {
                    llExcept.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_except, item.getAbnormalReason());
                }

            } else if (item.getTradeStatus().equals("1")) {
                // Statuses "0", "1", "4" and "5" share one text color, while "2" and "3" each get
                // their own.
                helper.setText(R.id.tv_status, "订单状态：交易成功");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
                llTime.setVisibility(View.GONE);
                if (TextUtil.isEmpty(item.getIsNormal()) || !item.getIsNormal().equals("1")) {
                    llExcept.setVisibility(View.GONE);
                } else {
                    llExcept.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_except, item.getAbnormalReason());
                }
            } else if (item.getTradeStatus().equals("2")) {  //tradeStatus 2 已退货
                helper.setText(R.id.tv_status, "订单状态：已退货");
                // For example, status "2" with isNormal "1" shows its status label in its own
                // color, hides the time row and shows the exception row with the abnormal reason.
                helper.setTextColor(R.id.tv_status, Color.parseColor("#E32020"));
                llTime.setVisibility(View.GONE);
                if (TextUtil.isEmpty(item.getIsNormal()) || !item.getIsNormal().equals("1")) {
                    llExcept.setVisibility(View.GONE);
                } else {
                    llExcept.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_except, item.getAbnormalReason());
                }
            } else if (item.getTradeStatus().equals("3")) { //tradeStatus 3 发起退货
                helper.setText(R.id.tv_status, "订单状态：发起退货");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FF4A00"));
                llTime.setVisibility(View.GONE);
                if (TextUtil.isEmpty(item.getIsNormal()) || !item.getIsNormal().equals("1")) {
                    llExcept.setVisibility(View.GONE);
                } else {
                    llExcept.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_except, item.getAbnormalReason());
                }
            } else if (item.getTradeStatus().equals("4")) { //tradeStatus 4 待收货
                helper.setText(R.id.tv_status, "订单状态：待收货");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
                llTime.setVisibility(View.GONE);
                if (TextUtil.isEmpty(item.getIsNormal()) || !item.getIsNormal().equals("1")) {
                    llExcept.setVisibility(View.GONE);
                } else {
                    llExcept.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_except, item.getAbnormalReason());
                }
            } else if (item.getTradeStatus().equals("5")) { //tradeStatus 5 已签收
                helper.setText(R.id.tv_status, "订单状态：已签收");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
                // Status "5" is the only one that shows the time row, filled from getSingTime.
                llTime.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_time, item.getSingTime());
                if (TextUtil.isEmpty(item.getIsNormal()) || !item.getIsNormal().equals("1")) {
                    llExcept.setVisibility(View.GONE);
                } else {
                    llExcept.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_except, item.getAbnormalReason());
                }
            }
        }
    }
}
