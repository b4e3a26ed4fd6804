package app.zalletix.view.member.giftmoney.effect;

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
 * Row binder for expired gift records. Each row shows the record's times, reason and amount, and
 * opens its gift money detail on tap.
 */
public class EffectGiftAdapter extends BaseQuickAdapter<IncomeGiftItemBean.FinanceListBean, BaseViewHolder> {

    private static final long CLICK_WINDOW_DURATION = 500;
    private Context mContext;

    public EffectGiftAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeGiftItemBean.FinanceListBean item) {
        // Labels are added here, so the layout text views hold only the values. For example, an
        // amount of 12.5 shows as "￥12.5".
        helper.setText(R.id.account_detail_consumption_title_tv,item.getTitle())
                .setText(R.id.account_detail_consumption_time_tv,"获得时间："+item.getCreateTime())
                .setText(R.id.effect_time_tv,"失效时间："+item.getSettlementTime())
                .setText(R.id.effect_reason_tv,"失效原因："+item.getInvalidReason())
                .setText(R.id.account_detail_consumption_money_tv,String.format("￥%s",item.getAmount()));
        //订单详情
        click2SeeOrderDetail(helper.getView(R.id.account_detail_consumption_to_pay_order_tv),""+item.getRecordId());

    }
    /**
     * Only the first tap in each 500 ms window opens the detail, so a double tap does not
     * open it twice.
     */
    private void click2SeeOrderDetail(@NonNull TextView view, final String recordId){
        RxView.clicks(view)
                .throttleFirst(CLICK_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        OrderNavigator.openGiftMoneyDetail(mContext, recordId);
                    }
                });
    }


}
