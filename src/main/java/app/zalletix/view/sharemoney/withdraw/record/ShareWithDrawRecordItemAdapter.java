/*
 * Fills one withdrawal-record row from a ShareWithDrawRecord.applyList item. The item's status
 * code chooses the amount format, the colours and the second line.
 */
package app.zalletix.view.sharemoney.withdraw.record;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.member.ShareWithDrawRecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.common.text.TextUtil;

public class ShareWithDrawRecordItemAdapter extends BaseQuickAdapter<ShareWithDrawRecord.applyList, BaseViewHolder> {
    ShareWithDrawRecordItemAdapter(int itemLayoutId) {
        super(itemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareWithDrawRecord.applyList item) {
        // Each branch sets the second line's visibility explicitly, because a recycled holder
        // keeps whatever the previous row left there.
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_apply_time = helper.getView(R.id.tv_apply_time);
        TextView tv_operate_time = helper.getView(R.id.tv_operate_time);


        // When the status is null or empty, only the plain amount and apply time are shown.
        if (!TextUtil.isEmpty(item.getStatus())) {
            // Status "0" shows the amount plainly in #333333 and hides the second line; for
            // example, an amount of 50 shows as ￥50.
            if (item.getStatus().equals("0")) {
                tv_money.setText("￥" + item.getAmount());
                tv_money.setTextColor(Color.parseColor("#333333"));
                tv_apply_time.setText("申请时间：" + item.getCreated());
                tv_operate_time.setVisibility(View.GONE);
                tv_operate_time.setTextColor(Color.parseColor("#999999"));
            } else if (item.getStatus().equals("1")) {
                tv_money.setText("- ￥" + item.getAmount());
                tv_money.setTextColor(Color.parseColor("#FE5252"));
                tv_apply_time.setText("申请时间：" + item.getCreated());
                tv_operate_time.setText("转账时间：" + item.getOperatorTime());
                tv_operate_time.setVisibility(View.VISIBLE);
                tv_operate_time.setTextColor(Color.parseColor("#999999"));
            } else {
                tv_money.setText("￥" + item.getAmount());
                tv_money.setTextColor(Color.parseColor("#333333"));
                tv_apply_time.setText("申请时间：" + item.getCreated());
                tv_operate_time.setText("失败原因：" + item.getInvalidReason());
                tv_operate_time.setVisibility(View.VISIBLE);
                tv_operate_time.setTextColor(Color.parseColor("#FF5252"));
            }
        } else {
            tv_money.setText("￥" + item.getAmount());
            tv_money.setTextColor(Color.parseColor("#333333"));
            tv_apply_time.setText("申请时间：" + item.getCreated());
            tv_operate_time.setVisibility(View.GONE);
        }
        // The status label text is taken from getStatusStr on every row, including rows whose
        // status code is empty.
        tv_status.setText(item.getStatusStr());
    }
}
