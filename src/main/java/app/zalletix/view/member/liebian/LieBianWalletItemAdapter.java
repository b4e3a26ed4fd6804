/*
 * Binds one wallet entry to its row. The title, trade number, creation time and status text are
 * set directly, while the sign and color of the amount depend on the status code.
 */
package app.zalletix.view.member.liebian;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.LieBianWallet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.common.text.TextUtil;

public class LieBianWalletItemAdapter extends BaseQuickAdapter<LieBianWallet.CouponListBean,BaseViewHolder> {

  LieBianWalletItemAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, LieBianWallet.CouponListBean item) {
    TextView account_detail_consumption_title_tv = helper.getView(R.id.account_detail_consumption_title_tv);
    TextView account_detail_consumption_trade_no_tv = helper.getView(R.id.account_detail_consumption_trade_no_tv);
    TextView account_detail_consumption_time_tv = helper.getView(R.id.account_detail_consumption_time_tv);
    TextView account_detail_consumption_money_tv = helper.getView(R.id.account_detail_consumption_money_tv);
    TextView account_detail_consumption_to_pay_order_tv = helper.getView(R.id.account_detail_consumption_to_pay_order_tv);

    ConstraintLayout root_layout = helper.getView(R.id.cl_container);
    // The trade number is shown after a fixed label prefix; the title, time and status text are
    // shown as given.
    TextUtil.setText(account_detail_consumption_title_tv,item.getTitleName());
    TextUtil.setText(account_detail_consumption_trade_no_tv,"交易号：" + item.getTradeNo());
    TextUtil.setText(account_detail_consumption_time_tv,item.getCreateTime());
    TextUtil.setText(account_detail_consumption_to_pay_order_tv,item.getStatusStr());

    // Comparing against the literal first sends a null status to the else branch instead of
    // throwing. Status "1" shows an amount of 8.5 as "+ 8.5" in red; any other status shows the
    // bare amount in dark gray.
    if ("1".equals(item.getStatus())){
      TextUtil.setText(account_detail_consumption_money_tv,"+ " + item.getAmount());
      account_detail_consumption_money_tv.setTextColor(Color.parseColor("#FE5252"));
    }else {
      // Appending an empty string turns the amount into text, whatever its type.
      TextUtil.setText(account_detail_consumption_money_tv,item.getAmount() + "");
      account_detail_consumption_money_tv.setTextColor(Color.parseColor("#333333"));
    }

  }
}
