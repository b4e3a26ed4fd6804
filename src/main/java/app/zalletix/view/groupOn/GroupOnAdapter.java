/*
 * Binds each GroupOnBean to a row. The picture, title, struck-through original price, sale status
 * and video icon come from the first entry of the bean's item list. The group price, group size
 * and customer label come from the bean itself.
 */
package app.zalletix.view.groupOn;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.groupOn.GroupOnBean;
import app.zalletix.utils.AppUtils;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.androidframe.common.text.TextUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 功能描述：拼团Adapter
 */
public class GroupOnAdapter extends BaseQuickAdapter<GroupOnBean, BaseViewHolder> {

    public GroupOnAdapter() {
        super(R.layout.item_group_on, new ArrayList<GroupOnBean>());
    }

    /**
     * Always formats with exactly two decimals and US symbols, so the separator is a dot whatever
     * the device locale; convert relies on that dot to split the price.
     */
    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数，不足的补0

    @Override
    protected void convert(BaseViewHolder holder, GroupOnBean item) {
        // Picture, title and original price are set only when the first item exists and is
        // non-null.
        if (CollectionUtils.isNotEmpty(item.getItemList()) && item.getItemList().get(0) != null) {
            ImageLoader.getInstance().loadImage(item.getItemList().get(0).getPicUrl(), R.drawable.ic_default_pro_bg,
                    holder.getView(R.id.pic_img_iv));
            holder.setText(R.id.title_tv, item.getItemList().get(0).getTitle());
            TextView originalsPriceTv = holder.getView(R.id.original_price_tv);
            TextUtil.setText(originalsPriceTv, "" + df.format(item.getItemList().get(0).getPrice()));
            // setFlags replaces every paint flag with strike-through plus anti-alias.
            originalsPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // Price split at the dot into three sized pieces: 12.5 formats as "12.50", giving "12" at
        // 16sp, "." at 10sp and "50" at 12sp, after an empty 12sp lead span.
        String sGroupPrice = df.format(item.getGroupPrice());
        CharSequence builder = new SpanUtils()
                .append("")
                .setFontSize(12, true)
                .append(sGroupPrice.split("\\.")[0])
                .setFontSize(16, true)
                .append(".")
                .setFontSize(10, true)
                .append(sGroupPrice.split("\\.")[1])
                .setFontSize(12, true)
                .create();
        holder.setText(R.id.groupon_price_tv, builder);
        holder.setText(R.id.groupon_peopleNum_tv, item.getGroupNum() + "");
        holder.setText(R.id.customer_num_tv, item.getCustomerNumLabel());
        ImageView salsStautsIv = holder.getView(R.id.sale_staute_iv);
        TextView groupOnTv = holder.getView(R.id.tv_group_on);
        // Status is 0 when there are no items. Status 2 shows the sale status image and the grey
        // label background; any other value hides the image and uses the normal background.
        int itemStatus = CollectionUtils.isNotEmpty(item.getItemList()) ? item.getItemList().get(0).getItemStatus() : 0;
        if (!TextUtil.isEmpty("" + itemStatus)) {
            if (itemStatus == 2) {
                salsStautsIv.setVisibility(View.VISIBLE);
                groupOnTv.setBackgroundResource(R.drawable.bg_bargain_price_label_gray);
            } else {
                salsStautsIv.setVisibility(View.GONE);
                groupOnTv.setBackgroundResource(R.drawable.bg_bargain_price_label);
            }
        }
        // The video icon shows only when video display is enabled app-wide and the first item has
        // a video icon URL; otherwise it is hidden, which also resets recycled rows.
        if (AppUtils.isVideoShowEnabled() && CollectionUtils.isNotEmpty(item.getItemList()) && !TextUtil.isEmpty(item.getItemList().get(0).getVideoIconUrl())) {
            holder.setVisible(R.id.group_on_goods_video_iv, true);
            ImageLoader.getInstance().loadImage(item.getItemList().get(0).getVideoIconUrl(), R.drawable.ic_goods_video_default,
                    holder.getView(R.id.group_on_goods_video_iv));
        } else {
            holder.setVisible(R.id.group_on_goods_video_iv, false);
        }

    }
}
