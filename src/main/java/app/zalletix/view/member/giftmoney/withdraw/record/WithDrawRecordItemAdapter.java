/*
 * Fills one withdrawal record row from an item. The status code chooses the amount format, the
 * colors and what the second time line shows.
 */
package app.zalletix.view.member.giftmoney.withdraw.record;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.member.WithDrawRecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.common.text.TextUtil;

public class WithDrawRecordItemAdapter extends BaseQuickAdapter<WithDrawRecord.applyList,BaseViewHolder> {

  WithDrawRecordItemAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, WithDrawRecord.applyList item) {
    TextView tv_status = helper.getView(R.id.tv_status);
    TextView tv_money = helper.getView(R.id.tv_money);
    TextView tv_apply_time = helper.getView(R.id.tv_apply_time);
    TextView tv_operate_time = helper.getView(R.id.tv_operate_time);
    // Rows with an empty status show the plain amount and the apply time only.
    if (!TextUtil.isEmpty(item.getStatus())){
      // Status "0" shows the plain amount in dark gray with the apply time and hides the second
      // line.
      if (item.getStatus().equals("0")){
        tv_money.setText("￥" + item.getAmount());
        tv_money.setTextColor(Color.parseColor("#333333"));
        tv_apply_time.setText("申请时间：" + item.getCreated());
        tv_operate_time.setVisibility(View.GONE);
        tv_operate_time.setTextColor(Color.parseColor("#999999"));
      }else if (item.getStatus().equals("1")){
        tv_money.setText("- ￥" + item.getAmount());
        tv_money.setTextColor(Color.parseColor("#FE5252"));
        tv_apply_time.setText("申请时间：" + item.getCreated());
        tv_operate_time.setText("转账时间：" + item.getOperatorTime());
        tv_operate_time.setVisibility(View.VISIBLE);
        tv_operate_time.setTextColor(Color.parseColor("#999999"));
      }else {
        tv_money.setText("￥" + item.getAmount());
        tv_money.setTextColor(Color.parseColor("#333333"));
        tv_apply_time.setText("申请时间：" + item.getCreated());
        tv_operate_time.setText("失败原因：" + item.getInvalidReason());/*设置失败原因 */
        tv_operate_time.setVisibility(View.VISIBLE);
        tv_operate_time.setTextColor(Color.parseColor("#FF5252"));
      }
    }else {
      tv_money.setText("￥" + item.getAmount());
      tv_money.setTextColor(Color.parseColor("#333333"));
      tv_apply_time.setText("申请时间：" + item.getCreated());
      tv_operate_time.setVisibility(View.GONE);
    }
    // The status label is always the item's status text, whichever branch ran above.
    tv_status.setText(item.getStatusStr());
  }
}
