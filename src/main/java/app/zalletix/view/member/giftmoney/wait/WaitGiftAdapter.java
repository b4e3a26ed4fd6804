/*
 * Fills each row of the pending gift-money list from a FinanceListBean and makes the row's detail
 * link open that record. The base adapter calls convert for each row it binds. convert sets the
 * title, time and amount, then passes the link view and the record id to click2SeeOrderDetail.
 * That method forwards throttled taps to OrderNavigator, using the context kept from construction.
 */
package app.zalletix.view.member.giftmoney.wait;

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
 * 待回馈金adapter
 */

public class WaitGiftAdapter extends BaseQuickAdapter<IncomeGiftItemBean.FinanceListBean, BaseViewHolder> {
    private Context mContext;

    /**
     * The layout id goes to the base adapter, which inflates it for each row; the context is kept
     * only for navigation.
     */
    public WaitGiftAdapter(Context context, @LayoutRes int layoutId) {
        super(layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeGiftItemBean.FinanceListBean item) {
        helper.setText(R.id.account_detail_consumption_title_tv, item.getTitle())
                .setText(R.id.account_detail_consumption_time_tv, item.getCreateTime())
                .setText(R.id.account_detail_consumption_money_tv, String.format("￥%s", item.getAmount()));

        TextView toSeeOrderDetailTv = helper.getView(R.id.account_detail_consumption_to_pay_order_tv);
        // Concatenating with an empty string turns the numeric record id into text, so 1024 is
        // passed on as "1024".
        click2SeeOrderDetail(toSeeOrderDetailTv, "" + item.getRecordId());
    }

    private static final long CLICK_WINDOW_DURATION = 500;

    private void click2SeeOrderDetail(@NonNull TextView toSeeOrderDetailTv, final String recordId) {
        // throttleFirst lets only the first tap in each 500 ms window through, so a quick double
        // tap opens the detail once rather than twice.
        RxView.clicks(toSeeOrderDetailTv)
                .throttleFirst(CLICK_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        OrderNavigator.openGiftMoneyDetail(mContext, recordId);
                    }
                });
    }
}
