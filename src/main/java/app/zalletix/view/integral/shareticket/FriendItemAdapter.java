/*
 * Renders a coupon's history list, one row per entry, filling three text views with the entry's
 * nickname, time and status through TextUtil.setText.
 */
package app.zalletix.view.integral.shareticket;

import android.content.Context;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.LieBianTicketDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.common.text.TextUtil;

public class FriendItemAdapter extends BaseQuickAdapter<LieBianTicketDetail.CouponDetailHistoryBean, BaseViewHolder> {

    private Context mContext;

    public FriendItemAdapter(Context context, int layoutResId) {
        super(layoutResId);
        mContext = context;
    }

    /**
     * Called for each row as it is bound; each value goes into its own text view by id, with the
     * tv_phone view taking the nickname.
     */
    @Override
    protected void convert(BaseViewHolder helper, LieBianTicketDetail.CouponDetailHistoryBean item) {
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextUtil.setText(tvPhone, item.getNickName());
        TextUtil.setText(tvTime, item.getTime());
        TextUtil.setText(tvStatus, item.getCouponDetailStatus());
    }
}
