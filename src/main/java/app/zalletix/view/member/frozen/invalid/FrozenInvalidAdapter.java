/*
 * Binds each invalid frozen record to a list row and wires the row's order-detail text to open
 * that record's detail screen. convert runs for each row that is bound. It fills five text views
 * from the bean and passes the order-detail TextView and the record id to click2SeeOrderDetail.
 * That method throttles taps before calling OrderNavigator with the context given to the
 * constructor.
 */
package app.zalletix.view.member.frozen.invalid;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.OrderNavigator;
import app.zalletix.model.javabean.member.FrozenInvalidItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class FrozenInvalidAdapter extends BaseQuickAdapter<FrozenInvalidItemBean.DataBean,BaseViewHolder> {
    private Context mContext;

    /**
     * 两次点击按钮之间的点击间隔不能少于500毫秒
     */
    private static final long CLICK_WINDOW_DURATION = 500;

    public FrozenInvalidAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FrozenInvalidItemBean.DataBean item) {
        // Each label is a fixed prefix for obtained time, invalid time or invalid reason, joined
        // to the bean value. The amount goes through %s after a yuan sign, so 12.5 shows as ￥12.5.
        helper.setText(R.id.account_detail_consumption_title_tv, item.getTitle())
                .setText(R.id.account_detail_consumption_time_tv, "获得时间：" + item.getCreateTime())
                .setText(R.id.effect_time_tv,"失效时间："+item.getFailTime())
                .setText(R.id.effect_reason_tv,"失效原因："+item.getFailDesc())
                .setText(R.id.account_detail_consumption_money_tv, String.format("￥%s", item.getAmount()));

        //订单详情
        TextView orderDetailTv = helper.getView(R.id.account_detail_consumption_to_pay_order_tv);

        click2SeeOrderDetail(orderDetailTv,item.getRecordId());
    }

    /**
     * 显示订单详情
     *
     * @param toPayOrderTv 去付款TextView
     */
    private void click2SeeOrderDetail(@NonNull TextView toPayOrderTv, final String recordId) {
        // throttleFirst lets the first tap through and then drops taps until 500 ms have passed.
        // Taps at 0, 200 and 600 ms open the detail twice, for the taps at 0 and 600.
        RxView.clicks(toPayOrderTv)
                .throttleFirst(CLICK_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // recordId is the final parameter captured by this call, so the
                        // subscription opens the record that was bound together with this view.
                        OrderNavigator.openFrozenRecordDetail(mContext, recordId);
                    }
                });

    }
}
