/*
 * Binds each refund entry of a record into a list row: the avatar goes into the header image with
 * a default placeholder, and the phone and description go into their text views.
 */
package app.zalletix.view.member.frozen.details;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.member.FrozenItemDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

public class FrozenItemDetailAdapter extends BaseQuickAdapter<FrozenItemDetailBean.RefundListBean, BaseViewHolder> {
    public FrozenItemDetailAdapter(int layoutResId, @Nullable List<FrozenItemDetailBean.RefundListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FrozenItemDetailBean.RefundListBean item) {
        ImageView imgHeader = helper.getView(R.id.iv_header);
        ImageLoader.getInstance().loadImage(item.getAvatar(), R.drawable.img_default_customer, imgHeader, 10);
        helper.setText(R.id.tv_phone, item.getPhone());
        helper.setText(R.id.tv_reason, item.getDesc());
    }
}
