/*
 * Renders the rows of the expired bonus list. Each row shows a description, the order time, the
 * time and reason it expired, and the amount with a yuan sign. convert fills each row from its
 * item. The helper below throttles taps on an order-code view before it opens that order's
 * details.
 */
package app.zalletix.view.sharemoney.effect;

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

public class ShareEffectGiftAdapter extends BaseQuickAdapter<ShareIncomeGiftItemBean.FinanceListBean, BaseViewHolder> {
    /**
     * Measured in milliseconds by the throttleFirst call below.
     */
    private static final long CLICK_WINDOW_DURATION = 500;
    private Context mContext;

    public ShareEffectGiftAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShareIncomeGiftItemBean.FinanceListBean consumptionDetailBean) {
        baseViewHolder.setText(R.id.account_detail_consumption_title_tv, consumptionDetailBean.getBuyExplain())
                .setText(R.id.account_detail_consumption_time_tv, "下单时间：" + consumptionDetailBean.getCreated())
                .setText(R.id.effect_time_tv, "失效时间：" +  consumptionDetailBean.getSettlementTime())
                .setText(R.id.effect_reason_tv, "失效原因：" +  consumptionDetailBean.getFailDesc())
                .setText(R.id.account_detail_consumption_money_tv, String.format("￥%s", consumptionDetailBean.getAmount()));
    }

    private void click2SeeOrderDetail(@NonNull TextView tvOrderCode, final String orderId) {
        // throttleFirst lets through only the first tap in each 500 ms window. Taps at 0, 200 and
        // 600 ms open the detail twice, at 0 and at 600.
        RxView.clicks(tvOrderCode)
                .throttleFirst(CLICK_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        OrderNavigator.openOrderDetail(mContext, orderId);
                    }
                });
    }
}
