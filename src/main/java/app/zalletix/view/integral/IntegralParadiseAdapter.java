/*
 * Binds each IntegralExchangeBean to one grid cell: its picture, title and points price. The
 * caller supplies the cell layout id.
 */
package app.zalletix.view.integral;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;

/**
 * One cell of the points page's grid: an item that points buy, with its picture and price.
 */
public class IntegralParadiseAdapter extends BaseQuickAdapter<IntegralExchangeBean, BaseViewHolder> {

    public IntegralParadiseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralExchangeBean item) {
        ImageView picIv = helper.getView(R.id.iv_integral_exchange_pic);
        // R.drawable.ic_default_pro_bg is passed to the loader as the default picture.
        ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_default_pro_bg, picIv);
        helper.setText(R.id.tv_integral_exchange_title, item.getTitle());
        // The points count is followed by "积分", so 500 shows as "500积分".
        helper.setText(R.id.tv_integral_exchange_point, item.getExchagePointNum() + "积分");
    }
}
