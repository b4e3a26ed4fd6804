/*
 * Renders one coupon-sharing task per list row, in one of two fixed modes picked by the point type
 * passed to the constructor. Mode 0 shows the goal and claimed counters and a share button. Any
 * other value shows a past task, styled as active or greyed out by its status, with a text saying
 * how many claims are still missing or that it is done. Text fields common to both modes are
 * filled last for every row. Clicks on the share button are only registered here; the owning
 * fragment's child click listener handles them.
 */
package app.zalletix.view.integral.shareticket;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.LieBianTicketJob;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.common.text.TextUtil;

public class MyJobDetailAdapter extends BaseQuickAdapter<LieBianTicketJob.AvailableCouponListBean, BaseViewHolder> {


    /**
     * 0 selects the current-task layout and any other value the history layout; it is set once in
     * the constructor, so every row bound by one adapter uses the same mode.
     */
    private int mPointType;

    public MyJobDetailAdapter(int layoutResId, int pointType) {
        super(layoutResId);
        this.mPointType = pointType;
    }

    @Override
    protected void convert(BaseViewHolder helper, LieBianTicketJob.AvailableCouponListBean item) {

        // Registering the child view lets the owner's OnItemChildClickListener receive taps on the
        // share button with the row position.
        helper.addOnClickListener(R.id.tv_share);
        LinearLayout llContainer = helper.getView(R.id.ll_container);
        TextView tvMoneyLogo = helper.getView(R.id.tv_money_logo);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvCouponName = helper.getView(R.id.tv_coupon_name);
        TextView tvSubTitle = helper.getView(R.id.tv_sub_title);
        TextView tvAddCouponMaxNum = helper.getView(R.id.tv_add_coupon_max_num);
        TextView tvAddCouponMaxNumTip = helper.getView(R.id.tv_add_coupon_max_num_tip);
        TextView tvAlreadyIncrementCoupon = helper.getView(R.id.tv_already_increment_coupon);
        TextView tvAlreadyIncrementCouponTip = helper.getView(R.id.tv_already_increment_coupon_tip);
        TextView tvStatusStr = helper.getView(R.id.tv_status_str);
        TextView tvIntegralNum = helper.getView(R.id.tv_integral_num);
        TextView tvEffectTime = helper.getView(R.id.tv_effect_time);
        TextView tvUseCouponTerminalTips = helper.getView(R.id.tv_use_coupon_terminal_tips);
        LinearLayout llAllCount = helper.getView(R.id.ll_all_count);
        LinearLayout llAlreadyGet = helper.getView(R.id.ll_aleady_get);
        LinearLayout llRight = helper.getView(R.id.ll_right);
        TextView tvShare = helper.getView(R.id.tv_share);


        // Remaining claims = goal minus already claimed, for example a goal of 5 with "3" claimed
        // gives 2. The claimed count arrives as text and must be a plain integer, because
        // Integer.parseInt throws on anything else, including null, and the row then cannot be
        // bound.
        int number = item.getAddCouponMaxNum() - Integer.parseInt(item.getAlreadyIncrementCoupon());  //剩余集齐人数


        // Current tasks show both counters and hide the status text, since progress is read from
        // the counters instead.
        if (mPointType == 0) { //当前任务

            llAllCount.setVisibility(View.VISIBLE);
            llAlreadyGet.setVisibility(View.VISIBLE);
            tvStatusStr.setVisibility(View.GONE);
            TextUtil.setText(tvShare, "去分享");

            // Only the value "2" selects the newcomer background and tip texts; any other value,
            // null included, gets the friend variant, because "2".equals never throws.
            if ("2".equals(item.getShareForLimitUser())) {
                llContainer.setBackgroundResource(R.drawable.item_share_ticket_bg_new);
                TextUtil.setText(tvAddCouponMaxNumTip, " 位新人领劵");
                TextUtil.setText(tvAlreadyIncrementCouponTip, " 位新人已领取");
            } else {
                llContainer.setBackgroundResource(R.drawable.item_share_ticket_bg);
                TextUtil.setText(tvAddCouponMaxNumTip, " 位好友领劵");
                TextUtil.setText(tvAlreadyIncrementCouponTip, " 位好友已领取");
            }

        } else {   //历史任务
            llAllCount.setVisibility(View.GONE);
            llAlreadyGet.setVisibility(View.GONE);
            tvStatusStr.setVisibility(View.VISIBLE);
            TextUtil.setText(tvShare, "去查看");
            // Rows are recycled and active statuses write no status text, so it is cleared first;
            // otherwise a greyed row's text could carry over to an active row.
            TextUtil.setText(tvStatusStr, "");

            if ("2".equals(item.getShareForLimitUser())) {
                // Statuses "0" and "1" count as active: colored texts and a visible right panel.
                // Any other status, null included, is greyed with the right panel INVISIBLE, so it
                // keeps its space, and shows the remaining count.
                if ("0".equals(item.getStatus()) || "1".equals(item.getStatus())) {
                    llContainer.setBackgroundResource(R.drawable.item_share_ticket_bg_new);
                    llRight.setVisibility(View.VISIBLE);
                    tvMoneyLogo.setTextColor(Color.parseColor("#EF422E"));
                    tvMoney.setTextColor(Color.parseColor("#EF422E"));
                    tvStatusStr.setTextColor(Color.parseColor("#EF422E"));
                    tvCouponName.setTextColor(Color.parseColor("#B57409"));
                    tvSubTitle.setTextColor(Color.parseColor("#B57409"));

                } else {
                    llContainer.setBackgroundResource(R.drawable.item_share_ticket_bg_new_useless);
                    llRight.setVisibility(View.INVISIBLE);
                    tvMoneyLogo.setTextColor(Color.parseColor("#999999"));
                    tvMoney.setTextColor(Color.parseColor("#999999"));
                    tvStatusStr.setTextColor(Color.parseColor("#999999"));
                    tvCouponName.setTextColor(Color.parseColor("#999999"));
                    tvSubTitle.setTextColor(Color.parseColor("#999999"));
                    TextUtil.setText(tvStatusStr, "还差" + number + "名新人集齐");
                }
            } else {
                if ("0".equals(item.getStatus()) || "1".equals(item.getStatus())) {
                    llContainer.setBackgroundResource(R.drawable.item_share_ticket_bg);
                    llRight.setVisibility(View.VISIBLE);
                    tvMoneyLogo.setTextColor(Color.parseColor("#EF422E"));
                    tvMoney.setTextColor(Color.parseColor("#EF422E"));
                    tvStatusStr.setTextColor(Color.parseColor("#EF422E"));
                    tvCouponName.setTextColor(Color.parseColor("#B57409"));
                    tvSubTitle.setTextColor(Color.parseColor("#B57409"));
                } else {
                    llContainer.setBackgroundResource(R.drawable.item_share_ticket_bg_useless);
                    llRight.setVisibility(View.INVISIBLE);
                    tvMoneyLogo.setTextColor(Color.parseColor("#999999"));
                    tvMoney.setTextColor(Color.parseColor("#999999"));
                    tvStatusStr.setTextColor(Color.parseColor("#999999"));
                    tvCouponName.setTextColor(Color.parseColor("#999999"));
                    tvSubTitle.setTextColor(Color.parseColor("#999999"));
                    TextUtil.setText(tvStatusStr, "还差" + number + "名好友集齐");
                }
            }

            // Overrides whatever status text was set above, in every history branch. With a goal
            // of 5 and "5" claimed, number is 0 and the row reads as completed. More claims than
            // the goal give a negative number and take the same path.
            if (number <= 0) {
                TextUtil.setText(tvStatusStr, "已完成");
            }
        }

        TextUtil.setText(tvMoney, item.getCouponValue());  //优惠券面额
        TextUtil.setText(tvCouponName, item.getCouponName());  //名称
        TextUtil.setText(tvSubTitle, item.getSubTitle());  //副标题

        // The goal is an int, so concatenating it with an empty string turns it into text for the
        // setter.
        TextUtil.setText(tvAddCouponMaxNum, item.getAddCouponMaxNum() + "");  //要领取多少个
        TextUtil.setText(tvAlreadyIncrementCoupon, item.getAlreadyIncrementCoupon()); //已经领取了多少个


        TextUtil.setText(tvIntegralNum, item.getIntegralNum());
        // Start and end are joined as given; string concatenation prints a null side as the text
        // null.
        TextUtil.setText(tvEffectTime, "有效期：" + item.getStartTime() + "-" + item.getEndTime());  //有效期
        TextUtil.setText(tvUseCouponTerminalTips, item.getUseCouponTerminalTips());  //适用场景


    }
}
