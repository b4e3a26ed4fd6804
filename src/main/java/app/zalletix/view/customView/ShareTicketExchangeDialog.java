/*
 * Shows a full-width, cancelable dialog that lets the user exchange one coupon, identified by the
 * id given to the constructor, for an exchange code. Tapping the exchange text calls
 * toExchangeTicket, which sends the customer id and coupon id to the exchange API; on success the
 * returned code is opened in the exchange-code screen and the dialog closes. The close image
 * dismisses it, and callers can change the title image and body text through the setters.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiManager;
import app.zalletix.center.OrderNavigator;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.integral.IntegralExchangeResultBean;

import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;
import com.u1city.module.widget.BaseDialog;

/**
 * 分享赚优惠券兑换码领取的成功样式
 */
public class ShareTicketExchangeDialog extends BaseDialog {

    private ImageView titleIv;
    private TextView contentTv;
    private ImageView closeIv;
    private TextView exchangeTv;
    private View customView;
    private Activity mContext;
    /**
     * Coupon sent with each exchange request; set once in the constructor.
     */
    private String mCouponId;

    public ShareTicketExchangeDialog(Activity context, String couponId) {
        super(context);
        this.mContext = context;
        setCancelable(true);
        // The layout is inflated without a parent and set as content before the findViewById
        // calls, which search only this inflated view.
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_ticket_exchange, null);
        setContentView(customView);
        titleIv = (ImageView) customView.findViewById(R.id.iv_title);
        contentTv = (TextView) customView.findViewById(R.id.tv_content);
        exchangeTv = (TextView) customView.findViewById(R.id.tv_show_share_exchange);
        closeIv = (ImageView) customView.findViewById(R.id.iv_close);
        mCouponId = couponId;
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        exchangeTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toExchangeTicket();
            }
        });

        // Window attributes are applied after setContentView so the dialog spans the screen width
        // and wraps its height.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public View getCustomView() {
        return customView;
    }

    public void setTitleIv(int resid) {
        this.titleIv.setImageResource(resid);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    /**
     * Empty; clicks go to the listeners set in the constructor.
     */
    @Override
    public void onClick(View v) {
    }

    public void toExchangeTicket() {
        // The customer id is made into a String by concatenation. On a result, the JSON is parsed
        // into IntegralExchangeResultBean and its code passed to the exchange-code screen before
        // dismissing; onError also dismisses, while onFailure does nothing, so the dialog stays
        // open after a failed response.
        ApiManager.getInstance().exchangeCoupon("" + AppSession.getCustomerId(), mCouponId, new StandardCallback(context, true, false) {
            @Override
            public void onResult(ResponseResult result) throws Exception {
                IntegralExchangeResultBean bean = JsonHelper.getGson().fromJson(result.getResult(), IntegralExchangeResultBean.class);
                OrderNavigator.startExchangeCodeActivity(mContext, bean.getExchageCode());
                dismiss();
            }

            @Override
            public void onError(int errorType) {
                dismiss();
            }

            @Override
            public void onFailure(ResponseResult result) {

            }
        });
    }

}
