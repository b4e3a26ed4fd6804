/*
 * Shows a dialog listing the user's unread coupons from a NoReadCouponBean, with a tips line above
 * a RecyclerView, and touching outside it does not close it. The constructor binds views, stores
 * the bean and calls init(); initView then fills the tips text, attaches CouponListAdapter over
 * the bean's coupon list and adds spacing between rows. Tapping a row opens the voucher detail
 * screen for that coupon, and the "more" image opens the full coupon list; both close the dialog
 * one second later, while the close button closes it at once. CouponListAdapter sets up each row
 * by coupon type and uses formatPrice for amounts.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.NoReadCouponBean;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.coupon.VoucherDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.text.SpanUtil;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.common.util.NumberUtil;
import com.u1city.module.widget.BaseDialog;

import java.util.List;

/**
 * 描述、优惠券弹窗
 */

public class HomeCouponDialog extends BaseDialog {


    /**
     * 未读优惠券数量
     **/
    @Bind(R.id.coupon_num_tips_tv)
    TextView couponNumTipsTv;
    /**
     * 未读优惠券列表
     **/
    @Bind(R.id.coupon_list_rv)
    RecyclerView couponListRv;

    /**
     * Used as the Intent source, for startActivity and for resources in formatPrice.
     */
    private Activity mContext;
    /**
     * Source of both the tips text and the adapter rows; initView reads it, so it has to be set
     * before init() runs.
     */
    private NoReadCouponBean mNoReadCouponBean;
    //优惠券列表适配器
    private CouponListAdapter mAdapter;

    public HomeCouponDialog(Activity context, NoReadCouponBean noReadCouponBean) {
        super(context, R.layout.dialog_get_coupon, R.style.dialog_common);
        ButterKnife.bind(this);
        mContext = context;
        mNoReadCouponBean = noReadCouponBean;
        init();
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        super.initView();
        couponNumTipsTv.setText(mNoReadCouponBean.getCouponTips());
        couponListRv.setLayoutManager(new LinearLayoutManager(context));
        // Rows come straight from the bean's coupon list, in its order.
        mAdapter = new CouponListAdapter(R.layout.item_get_coupon, mNoReadCouponBean.getCouponList());
        couponListRv.setAdapter(mAdapter);

        couponListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = SizeUtils.dp2px(10);
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = 0;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The coupon is read from the adapter's data at the clicked position, so the
                // extras below describe exactly the tapped row.
                NoReadCouponBean.NoReadCoupon nocouDetail = (NoReadCouponBean.NoReadCoupon) adapter.getData().get(position);
                Intent intent = new Intent();
                // Coupon type and usage terminal are passed as ints, record id and coupon code as
                // given, and isHistoryCoupon is always false.
                intent.putExtra("CouponType", NumberUtil.toInt(nocouDetail.getCouponType()));
                intent.putExtra("recordId", nocouDetail.getRecordId());
                intent.putExtra("couponCode", nocouDetail.getCouponCode());
                intent.putExtra("useCouponTerminal", NumberUtil.toInt(nocouDetail.getUseCouponTerminal()));
                intent.putExtra("isHistoryCoupon", false);
                intent.setClass(mContext, VoucherDetailNewActivity.class);
                mContext.startActivity(intent);
                // Dismissal is posted one second later on the clicked view rather than done at
                // once, so the dialog stays visible while the detail screen starts.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000);

            }
        });

    }

    @OnClick({R.id.close_btn, R.id.to_more_iv})
    @Override
    public void onClick(View view) {
        // Both ids are wired through the @OnClick annotation; close dismisses immediately, while
        // the more-coupons path opens the list screen and, like a row tap, dismisses after one
        // second.
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            //更多优惠券
            case R.id.to_more_iv:
                mContext.startActivity(new Intent(mContext, NewCouponActivity.class));
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * 优惠券列表适配
     */
    public class CouponListAdapter extends BaseQuickAdapter<NoReadCouponBean.NoReadCoupon, BaseViewHolder> {

        public CouponListAdapter(int layoutResId, List<NoReadCouponBean.NoReadCoupon> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final NoReadCouponBean.NoReadCoupon item) {

            // Rows are configured by coupon type; setGone(id, true) shows a view and false hides
            // it. Types 1, 3 and 5 show the formatted value and hide the picture, type 4 shows the
            // picture and hides the value, and any other type leaves the recycled row's text and
            // visibility as they were.
            switch (NumberUtil.toInt(item.getCouponType())) {
                case 1:
                    // Type 1 hides the usage-condition line.
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, item.getTitle());
                    helper.setText(R.id.coupon_value_tv, formatPrice(NumberUtil.toDouble(item.getCouponValue())));
                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    helper.setGone(R.id.use_condition_tv, false);
                    break;
                case 3:
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, item.getTitle());
                    helper.setText(R.id.coupon_value_tv, formatPrice(NumberUtil.toDouble(item.getCouponValue())));
                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    helper.setGone(R.id.use_condition_tv, true);
                    // Type 3 shows its subtitle in full-width brackets in the light text color.
                    helper.setTextColor(R.id.use_condition_tv, helper.itemView.getContext().getResources().getColor(R.color.light_text_color));
                    helper.setText(R.id.use_condition_tv, "（" + item.getSubTitle() + "）");
                    break;
                //图片优惠券
                case 4:
                    helper.setText(R.id.title_tv, item.getCouponName());
                    // Picture coupons show an expiry line built from the end time instead of a
                    // title, and load the background picture into the image view.
                    helper.setText(R.id.subtitle_tv, "有效期至" + item.getEndTime());
                    helper.setGone(R.id.coupon_pic_iv, true);
                    helper.setGone(R.id.coupon_value_tv, false);
                    helper.setGone(R.id.use_condition_tv, false);
                    ImageLoader.getInstance().loadImage(item.getBackPic(), (ImageView) helper.getView(R.id.coupon_pic_iv), 2.0F, R.color.white);
                    break;
                //分享券
                case 5:
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, item.getTitle());
                    helper.setText(R.id.coupon_value_tv, formatPrice(NumberUtil.toDouble(item.getCouponValue())));
                    helper.setGone(R.id.coupon_pic_iv, false);
                    helper.setGone(R.id.coupon_value_tv, true);
                    helper.setGone(R.id.use_condition_tv, true);
                    // The share amount is the int form of the per-share add value times the int
                    // form of the increment coupon total, so 5 and 3 give ¥15; this line uses the
                    // main color, unlike type 3.
                    helper.setText(R.id.use_condition_tv, "（分享赚\u00a5" + NumberUtil.toInt(item.getShareAddValue()) * NumberUtil.toInt(item.getTotalIncrementCoupon()) + "）");
                    helper.setTextColor(R.id.use_condition_tv, helper.itemView.getContext().getResources().getColor(R.color.main_color));
                    break;
            }

        }
    }

    /**
     * 格式化优惠金额
     */
    private SpannableStringBuilder formatPrice(double price) {
        // Joins the currency symbol resource and the formatted number, then sizes it in spans:
        // index 0 to 1 (the symbol, if it is one character) at 12dp, the integer part at 22dp and,
        // when a decimal point exists, the point and fraction at 12dp. A string like ¥12.50 gives
        // a small ¥, a large 12 and a small .50; ¥12 gives a small ¥ and a large 12.
        String formatStr = mContext.getResources().getString(R.string.RMB) + TextUtil.formatPrice(price);

        SpannableStringBuilder sbuilder = SpanUtil.setTextSize(new SpannableStringBuilder(formatStr), SizeUtils.dp2px(12), 0, 1);

        if (sbuilder.toString().contains(".")) {
            sbuilder = SpanUtil.setTextSize(SpanUtil.setTextSize(sbuilder, SizeUtils.dp2px(22), 1, sbuilder.toString().indexOf(".")), SizeUtils.dp2px(12), sbuilder.toString().indexOf("."), sbuilder.length());
        } else {
            sbuilder = SpanUtil.setTextSize(sbuilder, SizeUtils.dp2px(22), 1, sbuilder.length());
        }

        return sbuilder;
    }
}
