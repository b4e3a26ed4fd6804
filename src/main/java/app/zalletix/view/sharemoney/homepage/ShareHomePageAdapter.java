/*
 * Binds each ShareHomePageItemBean to an item_share_home_page row. It fills the picture with a
 * placeholder, the title, and the price and commission through TextUtil.setPriceText, then
 * registers the share button for child clicks, which ShareHomePageActivity routes to its share
 * flow.
 */
package app.zalletix.view.sharemoney.homepage;

import app.zalletix.R;
import app.zalletix.model.javabean.member.ShareHomePageItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.text.TextUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ShareHomePageAdapter extends BaseQuickAdapter<ShareHomePageItemBean, BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.00");

    public ShareHomePageAdapter() {
        // Starts with an empty list; the activity fills it with setNewData or addData.
        super(R.layout.item_share_home_page, new ArrayList<ShareHomePageItemBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareHomePageItemBean item) {
        ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_default_pro_bg, helper.getView(R.id.pic_img_iv), 6);
        //商品名
        helper.setText(R.id.title_tv, item.getTitle());
        //商品价格
        TextUtil.setPriceText(helper.getView(R.id.price_tv), item.getPrice());
        TextUtil.setPriceText(helper.getView(R.id.groupon_price_tv), item.getCommission());

        // Without this registration, taps on tv_group_on would not reach the activity's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_group_on);
    }
}
