/*
 * Wraps an AlertDialog, rather than extending a dialog class, to list coupons from a
 * NoReadCouponBean. show builds and displays the dialog, fills a RecyclerView through
 * CouponListAdapter, and wires the close, more and buy controls; more and buy are passed on to an
 * OnOkClickListener if one is set. The adapter formats amounts with buildPriceText, which reads
 * resources through the context stored by show, so rows can only be bound after show has run.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.NoReadCouponBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.text.SpanUtil;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.common.util.NumberUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class GetCouponDialog {

    /**
     * A weak reference does not keep the context alive on its own; buildPriceText reads it on
     * every row bind.
     */
    private WeakReference<Context> contextRef;
    private AlertDialog dialog;
    private OnOkClickListener okClickListener;
    private CouponListAdapter adapter;


    public void show(Context context, NoReadCouponBean bean) {
        contextRef = new WeakReference<>(context);
        // Each call builds a new AlertDialog and adapter, overwriting the fields from any earlier
        // call.
        dialog = new AlertDialog.Builder(contextRef.get()).create();

        // A ColorDrawable with no color set is fully transparent, so only the custom layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
        // Content is set after show(): AlertDialog installs its own layout while showing, which
        // would overwrite a layout set earlier, and views are then looked up on the window.
        dialog.setContentView(R.layout.dialog_get_coupon);

        dialog.setCanceledOnTouchOutside(false);
        RecyclerView couponRv = (RecyclerView) dialog.getWindow().findViewById(R.id.coupon_list_rv);


        couponRv.setLayoutManager(new LinearLayoutManager(context));
        // bean must be non-null; its coupon list becomes the adapter data.
        adapter = new CouponListAdapter(R.layout.item_get_coupon, bean.getCouponList());
        couponRv.setAdapter(adapter);

        couponRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets 10dp of space below it except the last, so three rows give two
                // 10dp gaps and nothing after the list.
                outRect.bottom = SizeUtils.dp2px(10.0F);
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = 0;
                }
            }
        });


        ((TextView) dialog.getWindow().findViewById(R.id.coupon_num_tips_tv)).setText(bean.getCouponTips());
        dialog.getWindow().findViewById(R.id.close_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }
        );
        dialog.getWindow().findViewById(R.id.to_more_iv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is optional; until setOkClickListener is called, the more
                        // and buy controls do nothing.
                        if (okClickListener != null) {
                            okClickListener.toMoreClick(v);
                        }
                    }
                }
        );
        dialog.getWindow().findViewById(R.id.to_more_tv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (okClickListener != null) {
                            okClickListener.toMoreClick(v);
                        }
                    }
                }
        );
        dialog.getWindow().findViewById(R.id.to_buy_tv).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (okClickListener != null) {
                            okClickListener.toBuyClick(v);
                        }
                    }
                }
        );
    }

    /**
     * Does nothing if show was never called or the dialog is already closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public CouponListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Sizes a price label in three zones: the first character, the RMB prefix, at 12dp, the
     * integer digits at 22dp, and from the dot on the decimals at 12dp. For example, if the text
     * is "¥12.50", index 0 is 12dp, indices 1..2 are 22dp and ".50" is 12dp. With no dot,
     * everything after the first character is 22dp. The ranges line up only if the prefix is a
     * single character.
     */
    private SpannableStringBuilder buildPriceText(double price) {
        String priceStr = contextRef.get().getResources().getString(R.string.RMB) + TextUtil.formatPrice(price);


        SpannableStringBuilder priceBuilder = new SpannableStringBuilder(priceStr);
        priceBuilder = SpanUtil.setTextSize(priceBuilder, SizeUtils.dp2px(12.0F), 0, 1);

        boolean isNeedOptimise = priceBuilder.toString().contains(".");
        if (isNeedOptimise) {
            priceBuilder = SpanUtil.setTextSize(priceBuilder, SizeUtils.dp2px(22.0F), 1, priceBuilder.toString().indexOf("."));
            priceBuilder = SpanUtil.setTextSize(priceBuilder, SizeUtils.dp2px(12.0F), priceBuilder.toString().indexOf("."), priceBuilder.length());
        } else {
            priceBuilder = SpanUtil.setTextSize(priceBuilder, SizeUtils.dp2px(22.0F), 1, priceBuilder.length());
        }
        return priceBuilder;

    }


    /**
     * Replaces any earlier listener; it can be called before or after show, since the click
     * handlers read the field when a click happens.
     */
    public void setOkClickListener(OnOkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }


    /**
     * Callbacks for the navigation controls: toMoreClick comes from either to_more_iv or
     * to_more_tv, and toBuyClick from to_buy_tv; the dialog is not dismissed for either.
     */
    public interface OnOkClickListener {
        void toMoreClick(View v);

        void toBuyClick(View v);
    }

    public class CouponListAdapter extends BaseQuickAdapter<NoReadCouponBean.NoReadCoupon, BaseViewHolder> {

        public CouponListAdapter(int layoutResId, List<NoReadCouponBean.NoReadCoupon> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoReadCouponBean.NoReadCoupon item) {
            // Binds by numeric coupon type: types 1, 3 and 5 show a value label, and type 4 shows
            // a picture instead. setGone(id, true) keeps the view visible and false hides it.
            switch (NumberUtil.toInt(item.getCouponType())) {
                case 1:
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, item.getTitle());
                    helper.setText(R.id.coupon_value_tv, buildPriceText(NumberUtil.toDouble(item.getCouponValue())));

                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    helper.setGone(R.id.use_condition_tv, false);
                    break;
                case 3:
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, item.getTitle());
                    helper.setText(R.id.coupon_value_tv, buildPriceText(NumberUtil.toDouble(item.getCouponValue())));

                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    // Type 3 shows the subtitle in brackets as the use condition, in the light
                    // text color; the color is set here every time because rows are recycled and
                    // type 5 sets a different one.
                    helper.setGone(R.id.use_condition_tv, true);
                    helper.setTextColor(R.id.use_condition_tv, helper.itemView.getContext().getResources().getColor(R.color.light_text_color));
                    helper.setText(R.id.use_condition_tv, "（"+item.getSubTitle()+"）");
                    break;
                case 4:
                    helper.setText(R.id.title_tv, item.getCouponName());
                    // Type 4 replaces the subtitle with the expiry time and loads the back picture
                    // instead of a price.
                    helper.setText(R.id.subtitle_tv, "有效期至"+item.getEndTime());

                    helper.setGone(R.id.coupon_pic_iv, true);
                    helper.setGone(R.id.coupon_value_tv, false);
                    helper.setGone(R.id.use_condition_tv, false);
                    ImageLoader.getInstance().loadImage(item.getBackPic(), (ImageView) helper.getView(R.id.coupon_pic_iv), 2.0F, R.color.white);
                    break;

                case 5:
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, item.getTitle());
                    helper.setText(R.id.coupon_value_tv, buildPriceText(NumberUtil.toDouble(item.getCouponValue())));

                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    helper.setGone(R.id.use_condition_tv, true);
                    // The share reward is the integer product of two fields, e.g. a share value of
                    // 2 and 5 increment coupons give "（分享赚¥10）".
                    helper.setText(R.id.use_condition_tv, "（分享赚"+"¥"+(NumberUtil.toInt(item.getShareAddValue()) * NumberUtil.toInt(item.getTotalIncrementCoupon())+"）"));
                    helper.setTextColor(R.id.use_condition_tv,helper.itemView.getContext().getResources().getColor(R.color.main_color));
                    break;
            }
        }
    }
}
