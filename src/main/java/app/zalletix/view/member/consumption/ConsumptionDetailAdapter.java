/*
 * Binds each consumption record to a row showing its title, its time, its amount with a leading
 * minus, and a trade-number line prefixed with "交易号：" (trade number) when a trade number exists. A
 * "view order" text appears only on some rows. Each shown one is wired to open the order detail
 * screen through OrderNavigator, throttled so that rapid taps count once.
 */
package app.zalletix.view.member.consumption;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.OrderNavigator;
import app.zalletix.model.javabean.member.ConsumptionDetailItemBean;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Binds one consumption record per row. The trade-number line is blank when the record carries no
 * trade number.
 */
public class ConsumptionDetailAdapter extends BaseQuickAdapter<ConsumptionDetailItemBean.AccountConsumptionBean, BaseViewHolder> {
    /**
     * Throttle window in milliseconds: the first click in each 500 ms window opens the page, and
     * later clicks inside that window are dropped.
     */
    private final static long CLICK_WINDOW_DURATION = 500;
    /**
     * Kept so the click handler can pass a context to OrderNavigator.
     */
    private Context mContext;

    public ConsumptionDetailAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumptionDetailItemBean.AccountConsumptionBean item) {
        String tradeNo = item.getTradeNo();
        // StringUtils.isEmpty treats null and "" alike, so both take this branch. The trade-number
        // view is set to "" rather than left alone because a recycled row may still hold another
        // record's text.
        if (StringUtils.isEmpty(tradeNo)) {
            // Money is shown with a minus in front, for example "12.50" becomes "-12.50".
            helper.setText(R.id.account_detail_consumption_title_tv, item.getTitle())
                    .setText(R.id.account_detail_consumption_trade_no_tv, "")
                    .setText(R.id.account_detail_consumption_time_tv, item.getTime())
                    .setText(R.id.account_detail_consumption_money_tv, String.format("-%s", item.getMoney()));
        } else {
            helper.setText(R.id.account_detail_consumption_title_tv, item.getTitle())
                    .setText(R.id.account_detail_consumption_trade_no_tv, String.format("交易号：%s", item.getTradeNo()))
                    .setText(R.id.account_detail_consumption_time_tv, item.getTime())
                    .setText(R.id.account_detail_consumption_money_tv, String.format("-%s", item.getMoney()));
        }


        TextView toPayOrderTv = helper.getView(R.id.account_detail_consumption_to_pay_order_tv);
        // Shown only when the type is not "1" and an order id exists. For example, type "2" with
        // order id "A1" shows it, while type "1" or an empty order id hides it. Writing
        // "1".equals(...) also copes with a null type.
        boolean isShowBtn = !"1".equals(item.getType()) && !StringUtils.isEmpty(item.getOrderId());
        if (isShowBtn) {
            toPayOrderTv.setVisibility(View.VISIBLE);
            click2SeeOrderDetail(toPayOrderTv, item.getOrderId());
        } else {
            // Set explicitly so that a recycled row which showed the link for an earlier record
            // does not keep showing it.
            toPayOrderTv.setVisibility(View.GONE);
        }

    }

    /**
     * 点击查看订单详情
     */
    private void click2SeeOrderDetail(@NonNull TextView btn, final String orderId) {
        // Subscribes to the view's clicks. The order id is captured when the row is bound, so a
        // click opens the order this row was bound to.
        RxView.clicks(btn).throttleFirst(CLICK_WINDOW_DURATION, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                OrderNavigator.openOrderDetail(mContext, orderId);
            }
        });
    }
}
