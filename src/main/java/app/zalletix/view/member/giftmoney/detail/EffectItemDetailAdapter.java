/*
 * Fills one list row per GiftDetailBean.PinTuanFailListBean: convert puts the item's avatar URL
 * into the header image and its mobile number and invalid reason into two text views.
 */
package app.zalletix.view.member.giftmoney.detail;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.member.GiftDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

public class EffectItemDetailAdapter extends BaseQuickAdapter<GiftDetailBean.PinTuanFailListBean,BaseViewHolder> {

    public EffectItemDetailAdapter(int layoutResId, @Nullable List<GiftDetailBean.PinTuanFailListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftDetailBean.PinTuanFailListBean item) {
        // The row layout must contain iv_header, tv_phone and tv_reason; helper looks each one up
        // by id in the inflated item.
        ImageView imageView = helper.getView(R.id.iv_header);
        ImageLoader.getInstance().loadImage(item.getUserlogoUrl(), R.drawable.img_default_customer, imageView, 10);
        helper.setText(R.id.tv_phone,item.getMobile());
        helper.setText(R.id.tv_reason,item.getInvalidReason());
    }
}
