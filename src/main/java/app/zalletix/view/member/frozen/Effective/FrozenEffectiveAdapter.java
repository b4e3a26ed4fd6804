/*
 * Binds each frozen-subsidy record to a row with its title, creation time and amount prefixed with
 * "￥". It also wires the row's link text to open the frozen-record detail for that record's id
 * through OrderNavigator. Taps are throttled to one per 500 ms window.
 */
package app.zalletix.view.member.frozen.Effective;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.OrderNavigator;
import app.zalletix.model.javabean.member.FrozenEffectiveItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class FrozenEffectiveAdapter extends BaseQuickAdapter<FrozenEffectiveItemBean.DataBean, BaseViewHolder> {
    /**
     * In milliseconds. Clicks that follow the first one within this window are ignored.
     */
    private final static long CLICK_WINDOW_DURATION = 500;
    private Context mContext;

    public FrozenEffectiveAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FrozenEffectiveItemBean.DataBean item) {
        // For example, an amount of "30" is shown as "￥30"; no minus sign is added here.
        helper.setText(R.id.account_detail_consumption_title_tv, item.getTitle())
                .setText(R.id.account_detail_consumption_time_tv, item.getCreateTime())
                .setText(R.id.account_detail_consumption_money_tv, String.format("￥%s", item.getAmount()));
        TextView toPayOrderTv = helper.getView(R.id.account_detail_consumption_to_pay_order_tv);
        // Unlike the consumption list, the link is always wired and its visibility is not changed
        // here. The record id, not an order id, is what gets passed on.
        click2SeeOrderDetail(toPayOrderTv, item.getRecordId());


    }

    /**
     * 点击查看订单详情
     */
    private void click2SeeOrderDetail(@NonNull TextView btn, final String orderId) {
        // The id is captured at bind time, so the click opens the detail of the record this row
        // was bound to.
        RxView.clicks(btn).throttleFirst(CLICK_WINDOW_DURATION, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                OrderNavigator.openFrozenRecordDetail(mContext,orderId);
            }
        });
    }
}
