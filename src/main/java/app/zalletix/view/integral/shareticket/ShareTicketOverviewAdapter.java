/*
 * Binds each exchangeable-coupon entry to a list row. It fills the amount, name, subtitle and
 * point cost, and chooses a new-user or normal style with a matching invite-count label. It also
 * registers the exchange button as a child click, so the owner of the adapter handles it through
 * BaseQuickAdapter's item-child click listener.
 */
package app.zalletix.view.integral.shareticket;

import app.zalletix.R;
import app.zalletix.model.javabean.LieBianTicket;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.common.text.TextUtil;

public class ShareTicketOverviewAdapter extends BaseQuickAdapter<LieBianTicket.AvailableExchageListBean, BaseViewHolder> {

    public ShareTicketOverviewAdapter(int layoutId) {
        super(layoutId);
    }

    /**
     * The child click on the exchange button is registered on every bind, so the listener sees the
     * button's position for whichever row is currently shown.
     */
    @Override
    protected void convert(BaseViewHolder holder, LieBianTicket.AvailableExchageListBean item) {
        //兑换按钮点击
        holder.addOnClickListener(R.id.tv_share_exchange);

        // Each text is written only when the bean field is non-empty, so an empty field leaves the
        // row's current text in place.
        if (!TextUtil.isEmpty(item.getSaleCouponMoney())) {
            holder.setText(R.id.tv_money, item.getSaleCouponMoney());
        }

        if (!TextUtil.isEmpty(item.getCouponName())) {
            holder.setText(R.id.tv_share_exchange_tips1, item.getCouponName());
        }

        if (!TextUtil.isEmpty(item.getTitle())) {
            holder.setText(R.id.tv_share_exchange_tips2, item.getTitle());
        }
        if (!TextUtil.isEmpty(item.getExchagePointNum())) {
            // The point count is shown with the 积分 suffix added, for example "100" shows as
            // "100积分".
            holder.setText(R.id.tv_share_exchange_inte, item.getExchagePointNum() + "积分");
        }

        // The count label is cleared first, so a row whose max invite number is empty shows
        // nothing instead of text from a recycled row.
        holder.setText(R.id.tv_share_exchange_count, "");
        // The string "2" picks the new-user background and the 邀请新人数 label. Every other value gets
        // the normal background and the 邀请好友数 label.
        if ("2".equals(item.getShareForLimitUser())) {
            //新人专享
            holder.setBackgroundRes(R.id.ll_container, R.drawable.ic_share_ticket_new);
            if (!TextUtil.isEmpty(item.getAddCouponMaxNum())) {
                holder.setText(R.id.tv_share_exchange_count, "邀请新人数：" + item.getAddCouponMaxNum());
            }
        } else {
            //普通券
            holder.setBackgroundRes(R.id.ll_container, R.drawable.ic_share_ticket_normal);
            if (!TextUtil.isEmpty(item.getAddCouponMaxNum())) {
                holder.setText(R.id.tv_share_exchange_count, "邀请好友数：" + item.getAddCouponMaxNum());
            }
        }
    }

}
