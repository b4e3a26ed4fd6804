package app.zalletix.view.message;

import android.content.Context;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.login.GuideBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;

/**
 * One row per guider with a conversation: picture and name, and the delete button that sliding
 * the row shows.
 */
public class ConversationListAdapter extends BaseQuickAdapter<GuideBean, BaseViewHolder> {

    public ConversationListAdapter(Context context) {
        super(R.layout.item_conversation);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuideBean item) {
        // A recycled row starts closed.
        helper.itemView.scrollTo(0, 0);
        ImageLoader.getInstance().loadImage(item.getGuiderLogo(), R.drawable.img_default_customer, (ImageView) helper.getView(R.id.iv_item_message_logo));
        helper.setText(R.id.tv_item_message_name, item.getGuiderName());
        helper.addOnClickListener(R.id.tv_item_message_delete);
    }
}
