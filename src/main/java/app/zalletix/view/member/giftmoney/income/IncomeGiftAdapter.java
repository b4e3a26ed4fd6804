/*
 * Binds each income finance record to a row showing its title, settlement time and amount. Tapping
 * the row's detail text view opens that record's gift money detail. Taps are throttled, so several
 * quick taps open the detail only once.
 */
package app.zalletix.view.member.giftmoney.income;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.OrderNavigator;
import app.zalletix.model.javabean.member.IncomeGiftItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Row binder for income records. Each row opens its gift money detail on tap.
 */
public class IncomeGiftAdapter extends BaseQuickAdapter<IncomeGiftItemBean.FinanceListBean, BaseViewHolder> {

    /**
     * Throttle window, in milliseconds, for taps on the detail view.
     */
    private static final long CLICK_WINDOW_DURATION = 500;
    private Context mContext;

    public IncomeGiftAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeGiftItemBean.FinanceListBean item) {
        // The amount is shown with a plus sign and a yuan sign, so an amount of 12.50 appears as
        // +￥12.50.
        helper.setText(R.id.account_detail_consumption_title_tv,item.getTitle())
                .setText(R.id.account_detail_consumption_time_tv,item.getSettlementTime())
                .setText(R.id.account_detail_consumption_money_tv,String.format("+￥%s",item.getAmount()));
        // The record id is turned into a string and passed as the key of the detail page to open.
        click2SeeOrderDetail(helper.getView(R.id.account_detail_consumption_to_pay_order_tv),""+item.getRecordId());

    }

    /**
     * Taps are throttled to the first one per 500 ms, so a double tap opens the detail only
     * once.
     */
    private void click2SeeOrderDetail(@NonNull TextView view, final String orderId){
        // Only the first click in each window reaches the subscriber, and later clicks in that
        // window are dropped.
        RxView.clicks(view)
                .throttleFirst(CLICK_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        OrderNavigator.openGiftMoneyDetail(mContext, orderId);
                    }
                });
    }


}
