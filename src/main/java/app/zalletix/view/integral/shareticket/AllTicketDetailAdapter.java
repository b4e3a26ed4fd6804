/*
 * Renders one row per exchangeable share coupon: amount, name, title, point cost and invite count.
 * The row background depends on whether the coupon is limited to new users.
 */
package app.zalletix.view.integral.shareticket;

import app.zalletix.R;
import app.zalletix.model.javabean.LieBianTicket;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.common.text.TextUtil;

public class AllTicketDetailAdapter extends BaseQuickAdapter<LieBianTicket.AvailableExchageListBean, BaseViewHolder> {

    private String mPointType;

    public AllTicketDetailAdapter(int layoutResId, String pointType) {
        super(layoutResId);
        mPointType = pointType;
    }

    @Override
    protected void convert(BaseViewHolder helper, LieBianTicket.AvailableExchageListBean item) {
        // Each field is written only when non-empty; an empty value leaves the view's current text
        // as it is.
        if (!TextUtil.isEmpty(item.getSaleCouponMoney())) {
            helper.setText(R.id.tv_money, item.getSaleCouponMoney());
        }

        if (!TextUtil.isEmpty(item.getCouponName())) {
            helper.setText(R.id.tv_share_exchange_tips1, item.getCouponName());
        }
        if (!TextUtil.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_share_exchange_tips2, item.getTitle());
        }
        if (!TextUtil.isEmpty(item.getExchagePointNum())) {
            // The point cost gets the points suffix, so "80" shows as "80积分".
            helper.setText(R.id.tv_share_exchange_inte, item.getExchagePointNum() + "积分");
        }
        // "2" marks a new-user coupon, which gets the new-user background and an invited-newcomers
        // label. Any other value, null included, takes the normal background and an
        // invited-friends label.
        if ("2".equals(item.getShareForLimitUser())) {
            helper.setBackgroundRes(R.id.ll_container, R.drawable.ic_share_ticket_new);
            if (!TextUtil.isEmpty(item.getAddCouponMaxNum())) {
                helper.setText(R.id.tv_share_exchange_count, "邀请新人数：" + item.getAddCouponMaxNum());
            }
        } else {
            helper.setBackgroundRes(R.id.ll_container, R.drawable.ic_share_ticket_normal);
            if (!TextUtil.isEmpty(item.getAddCouponMaxNum())) {
                helper.setText(R.id.tv_share_exchange_count, "邀请好友数：" + item.getAddCouponMaxNum());
            }
        }
    }
}
