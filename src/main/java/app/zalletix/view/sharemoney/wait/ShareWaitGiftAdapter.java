/*
 * Binds each finance-list row to the waiting-list item layout. convert fills three text views: the
 * row's explanation, its creation time behind a fixed label, and its amount with a yuan sign and
 * no plus. click2SeeOrderDetail wires a text view to open an order's detail screen through
 * OrderNavigator, ignoring repeat taps within half a second.
 */
package app.zalletix.view.sharemoney.wait;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.OrderNavigator;
import app.zalletix.model.javabean.member.ShareIncomeGiftItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ShareWaitGiftAdapter extends BaseQuickAdapter<ShareIncomeGiftItemBean.FinanceListBean, BaseViewHolder> {
    /**
     * Kept so the order-detail navigation has a Context to start from; the base adapter is given
     * only the layout id.
     */
    private Context mContext;
    /**
     * Throttle window in milliseconds: taps within 500 ms after one that got through are dropped.
     */
    private static final long CLICK_WINDOW_DURATION = 500;

    public ShareWaitGiftAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShareIncomeGiftItemBean.FinanceListBean item) {
        // Unlike the income adapter, no settlement time is set and the amount has no plus sign.
        // For example, 8 becomes "￥8", and a null creation time shows as the text null.
        helper.setText(R.id.account_detail_consumption_title_tv,item.getBuyExplain())
                .setText(R.id.account_detail_consumption_time_tv,"下单时间："+item.getCreated())
                .setText(R.id.account_detail_consumption_money_tv, String.format("￥%s", item.getAmount()));
    }

    /**
     * 点击查看订单详情（防止短时间内重复点击）
     */
    private void click2SeeOrderDetail(@NonNull TextView view, final String orderId) {
        // throttleFirst lets the first click through and swallows the rest until the window ends,
        // so a double tap opens the detail screen only once.
        RxView.clicks(view).throttleFirst(CLICK_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        navigateToOrderDetail(aVoid);
                    }

                    private void navigateToOrderDetail(Void aVoid) {
                        // orderId is captured as a final parameter so the subscriber can use it
                        // when a click arrives later.
                        OrderNavigator.openOrderDetail(mContext,orderId);
                    }
                });
    }
}
