/*
 * Binds each avatar URL in the share-ticket header row to an image view and spaces the items
 * horizontally by adjusting each item's left margin in dp from the total item count.
 */
package app.zalletix.view.integral.shareticket;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zalletix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.blankj.utilcode.util.SizeUtils;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;

public class ShareTicketDetailItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public ShareTicketDetailItemAdapter(Context context, int layoutId) {
        super(layoutId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String avatarUrl) {
        final FrameLayout frameLayout = holder.getView(R.id.container_rl);
        //显示图片
        ImageView ivAvatar = holder.getView(R.id.iv_liebian_header);
        ImageLoader.getInstance().loadImage(avatarUrl, ivAvatar, 0, R.color.headerCircle);

        //header 判断
        RecyclerView.LayoutParams mParam = (RecyclerView.LayoutParams) frameLayout.getLayoutParams();
        // The first item keeps its layout margin. Only later items get the computed spacing, so
        // the divisor below is at least 1 whenever it runs.
        if (holder.getAdapterPosition() != 0) {

            // The arithmetic is integer math before the float conversion. With 6 items it is (190
            // - 300) / 5 = -22, so items overlap. With 3 items it is (190 - 150) / 2 = 20. With 4
            // items, -10 / 3 truncates to -3.
            float leftMargin = (190 - getData().size() * 50) / (getData().size() - 1);

            mParam.leftMargin = SizeUtils.dp2px(leftMargin);
        }
        frameLayout.setLayoutParams(mParam);
    }
}
