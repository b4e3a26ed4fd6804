/*
 * Binds the product detail screen's layout views to fields of a ProDetailActivity and routes their
 * clicks back into it. ButterKnife calls bind once the layout is in place: for each view id it
 * asks the Finder for the view in source, casts it to the type of the receiving field, stores it
 * on the target and, for clickable views, attaches a debouncing listener that forwards to the
 * activity's handler. Most clicks go to the single onClick(View), so that method has to tell
 * buttons apart by the clicked view. unbind later clears every field that bind set, in the same
 * order, so bind must run before any bound field is read.
 */
package app.zalletix.view.productDetail;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.sdk.IM.IMUnReadView;
import app.zalletix.view.productDetail.ui.ProDetailBrandInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailCountDownUI;
import app.zalletix.view.productDetail.ui.ProDetailCouponUI;
import app.zalletix.view.productDetail.ui.ProDetailDeliveryModeUI;
import app.zalletix.view.productDetail.ui.ProDetailEvaluateInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailGroupInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailLabelInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailLiveInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailMealUI;
import app.zalletix.view.productDetail.ui.ProDetailPriceUI;
import app.zalletix.view.productDetail.ui.ProDetailPromotionInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailServiceTipInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailShopInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailTitleInfoUI;
import app.zalletix.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.view.productDetail.widget.TimeCountDownView;
import app.zalletix.view.video.MediaController;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Generic over T extends ProDetailActivity so one binder serves the activity and any subclass; it
 * writes the target's fields directly, so those fields must stay visible from this package and
 * must not be renamed without changing the assignments here.
 */
public class ProDetailActivity$$ViewBinder<T extends ProDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here goes through findRequiredView, so a layout missing any of these ids makes
     * bind fail at that lookup instead of leaving a null field; the quoted text after the id is
     * only the description ButterKnife puts in that failure message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView takes its target type from the field being assigned, so changing a view's class
        // in the layout without changing the field type makes bind fail at this kind of line
        // rather than later at use.
        target.proDetailScrollView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'"), R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
        target.activityProDetailNew = finder.castView(finder.findRequiredView(source, R.id.activity_pro_detail_new, "field 'activityProDetailNew'"), R.id.activity_pro_detail_new, "field 'activityProDetailNew'");
        target.proDetailPriceView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_price_view, "field 'proDetailPriceView'"), R.id.pro_detail_price_view, "field 'proDetailPriceView'");
        target.proDetailTitleInfoView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'"), R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'");
        target.proDetailCountDownView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_count_down_view, "field 'proDetailCountDownView'"), R.id.pro_detail_count_down_view, "field 'proDetailCountDownView'");
        target.proDetailPromotionInfoView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_promotion_info_view, "field 'proDetailPromotionInfoView'"), R.id.pro_detail_promotion_info_view, "field 'proDetailPromotionInfoView'");
        target.proDetailGroupInfoView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_group_info_view, "field 'proDetailGroupInfoView'"), R.id.pro_detail_group_info_view, "field 'proDetailGroupInfoView'");
        target.proDetailBrandInfoView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_brand_info_view, "field 'proDetailBrandInfoView'"), R.id.pro_detail_brand_info_view, "field 'proDetailBrandInfoView'");
        target.proDetailLiveInfoView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_live_info_view, "field 'proDetailLiveInfoView'"), R.id.pro_detail_live_info_view, "field 'proDetailLiveInfoView'");
        target.proDetailEvaluateInfoView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'"), R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'");
        target.proDetailShopInfoView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_shop_info_view, "field 'proDetailShopInfoView'"), R.id.pro_detail_shop_info_view, "field 'proDetailShopInfoView'");
        target.proDetailDeliveryModeView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'"), R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");
        // Views from here to tvCartProCount are plain references with no listener; the activity
        // fills them in itself, so clicks on them do nothing unless it adds its own handlers.
        target.guiderAliasTv = finder.castView(finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'"), R.id.guider_alias_tv, "field 'guiderAliasTv'");
        target.productDetailImNoticeTv = finder.castView(finder.findRequiredView(source, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'"), R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
        target.collectTv = finder.castView(finder.findRequiredView(source, R.id.collect_tv, "field 'collectTv'"), R.id.collect_tv, "field 'collectTv'");
        target.tvCartProCount = finder.castView(finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'"), R.id.tv_cart_proCount, "field 'tvCartProCount'");
        // One local is reused for every clickable view because each needs the same View twice:
        // once cast into the field and once to attach the listener.
        View view;
        // The description names both the field and the handler, so the failure message tells which
        // binding needed this id.
        view = finder.findRequiredView(source, R.id.sell_out_btn, "field 'sellOutBtn' and method 'onClick'");
        target.sellOutBtn = finder.castView(view, R.id.sell_out_btn, "field 'sellOutBtn'");
        // DebouncingOnClickListener calls doClick only when clicks are enabled; after one click it
        // turns them off and posts their re-enabling to the main thread, so a rapid second tap on
        // this or any other debounced view in the same moment is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards the clicked view itself, so onClick can branch on its id; the same
                // handler receives clicks from the sold-out, buy, cart, group, guider, collect,
                // catering, exchange, share-page and video-close views.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.buy_now_btn, "field 'buyNowBtn' and method 'onClick'");
        target.buyNowBtn = finder.castView(view, R.id.buy_now_btn, "field 'buyNowBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_cart_btn, "field 'addCartBtn' and method 'onClick'");
        target.addCartBtn = finder.castView(view, R.id.add_cart_btn, "field 'addCartBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
        target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // addCartBuyLl and groupBuyLl are only stored, not clicked; their child buttons above and
        // below carry the listeners.
        target.addCartBuyLl = finder.castView(finder.findRequiredView(source, R.id.add_cart_buy_ll, "field 'addCartBuyLl'"), R.id.add_cart_buy_ll, "field 'addCartBuyLl'");
        target.groupBuyLl = finder.castView(finder.findRequiredView(source, R.id.group_buy_ll, "field 'groupBuyLl'"), R.id.group_buy_ll, "field 'groupBuyLl'");
        target.PriceDiscussIv = finder.castView(finder.findRequiredView(source, R.id.price_discuss_iv, "field 'PriceDiscussIv'"), R.id.price_discuss_iv, "field 'PriceDiscussIv'");
        // Field name and id differ here (priceDisCussTv is bound from price_discuss_tv1), so
        // search by id, not field name, when tracing a view to the layout.
        target.priceDisCussTv = finder.castView(finder.findRequiredView(source, R.id.price_discuss_tv1, "field 'priceDisCussTv'"), R.id.price_discuss_tv1, "field 'priceDisCussTv'");
        // The whole price-discuss container takes the click, not its icon or text, so taps
        // anywhere inside it reach onClick with this container as the view.
        view = finder.findRequiredView(source, R.id.price_discuss_ll, "field 'priceDiscussLl' and method 'onClick'");
        target.priceDiscussLl = finder.castView(view, R.id.price_discuss_ll, "field 'priceDiscussLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The image pager and its page label are bound as a pair; the activity keeps the label in
        // step with the pager, nothing here links them.
        target.proDetailImgVp = finder.castView(finder.findRequiredView(source, R.id.pro_detail_img_vp, "field 'proDetailImgVp'"), R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
        target.proImgPageTv = finder.castView(finder.findRequiredView(source, R.id.pro_img_page_tv, "field 'proImgPageTv'"), R.id.pro_img_page_tv, "field 'proImgPageTv'");
        // The contact and collect rows are clickable as whole RelativeLayouts; their inner text
        // views (guiderAliasTv, collectTv) were bound earlier without listeners.
        view = finder.findRequiredView(source, R.id.contact_guider_rl, "field 'contactGuiderRl' and method 'onClick'");
        target.contactGuiderRl = finder.castView(view, R.id.contact_guider_rl, "field 'contactGuiderRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.collect_rl, "field 'collectRl' and method 'onClick'");
        target.collectRl = finder.castView(view, R.id.collect_rl, "field 'collectRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // cartTv is bound without a listener while its parent cartRl, bound next, receives the
        // click.
        target.cartTv = finder.castView(finder.findRequiredView(source, R.id.cart_tv, "field 'cartTv'"), R.id.cart_tv, "field 'cartTv'");
        view = finder.findRequiredView(source, R.id.cart_rl, "field 'cartRl' and method 'onClick'");
        target.cartRl = finder.castView(view, R.id.cart_rl, "field 'cartRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.group_buy_now_btn, "field 'groupBuyNowBtn' and method 'onClick'");
        target.groupBuyNowBtn = finder.castView(view, R.id.group_buy_now_btn, "field 'groupBuyNowBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.open_group_btn, "field 'openGroupBtn' and method 'onClick'");
        target.openGroupBtn = finder.castView(view, R.id.open_group_btn, "field 'openGroupBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The error text and empty container are always bound even when the product loads, so the
        // activity can switch between them and the content without further lookups.
        target.detailErrorInfoTv = finder.castView(finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'"), R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        target.proEmptyLl = finder.castView(finder.findRequiredView(source, R.id.pro_empty_ll, "field 'proEmptyLl'"), R.id.pro_empty_ll, "field 'proEmptyLl'");
        target.proDetailBannerRl = finder.castView(finder.findRequiredView(source, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'"), R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
        target.proDetailWebView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_web_view, "field 'proDetailWebView'"), R.id.pro_detail_web_view, "field 'proDetailWebView'");
        // sdlPro is the SlideDetailsLayout that holds the scrolling content and the web view part
        // below it; both halves are bound here, and which half is showing is left to that widget.
        target.sdlPro = finder.castView(finder.findRequiredView(source, R.id.sdl_pro, "field 'sdlPro'"), R.id.sdl_pro, "field 'sdlPro'");
        target.proDetailFooterLl = finder.castView(finder.findRequiredView(source, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'"), R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
        target.mealView = finder.castView(finder.findRequiredView(source, R.id.meal_view, "field 'mealView'"), R.id.meal_view, "field 'mealView'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // Unlike every other clickable view in this binder, the title-bar share icon is routed to
        // onViewClicked instead of onClick, so its handling lives in a separate method.
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Receives only ivShare clicks, since no other binding here targets onViewClicked.
                target.onViewClicked(p0);
            }
        });
        target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'"), R.id.rlTitle, "field 'rlTitle'");
        target.tvDetailStockHint = finder.castView(finder.findRequiredView(source, R.id.tv_detail_stock_hint, "field 'tvDetailStockHint'"), R.id.tv_detail_stock_hint, "field 'tvDetailStockHint'");
        // The catering and points-exchange buttons are bound like the purchase buttons and share
        // the same onClick, so adding a new button id means adding a branch there too.
        view = finder.findRequiredView(source, R.id.btn_catering, "field 'btnCatering' and method 'onClick'");
        target.btnCatering = finder.castView(view, R.id.btn_catering, "field 'btnCatering'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_integral_to_exchange, "field 'btnIntegralToExchange' and method 'onClick'");
        target.btnIntegralToExchange = finder.castView(view, R.id.btn_integral_to_exchange, "field 'btnIntegralToExchange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvGroupTime = finder.castView(finder.findRequiredView(source, R.id.tv_group_time, "field 'tvGroupTime'"), R.id.tv_group_time, "field 'tvGroupTime'");
        // Ids for the video views do not follow field names (proDetailVideoView is
        // id_video_pro_detail, the floating player parts come from rlyt_float_video,
        // video_texture_group, video_texture_view and media_controller).
        target.proDetailVideoView = finder.castView(finder.findRequiredView(source, R.id.id_video_pro_detail, "field 'proDetailVideoView'"), R.id.id_video_pro_detail, "field 'proDetailVideoView'");
        // The floating video container, its texture group, the player texture view and the media
        // controller are looked up from the same source, so they must all be present in this
        // activity's layout, not inflated later.
        target.mFloatVideoRlyt = finder.castView(finder.findRequiredView(source, R.id.rlyt_float_video, "field 'mFloatVideoRlyt'"), R.id.rlyt_float_video, "field 'mFloatVideoRlyt'");
        target.mFloatVideoTextureGroup = finder.castView(finder.findRequiredView(source, R.id.video_texture_group, "field 'mFloatVideoTextureGroup'"), R.id.video_texture_group, "field 'mFloatVideoTextureGroup'");
        target.mFloatPLVideoTextureView = finder.castView(finder.findRequiredView(source, R.id.video_texture_view, "field 'mFloatPLVideoTextureView'"), R.id.video_texture_view, "field 'mFloatPLVideoTextureView'");
        // mFloatPortraitMC is bound from the generic media_controller id, so another view with
        // that id earlier in the same hierarchy could be picked up instead.
        target.mFloatPortraitMC = finder.castView(finder.findRequiredView(source, R.id.media_controller, "field 'mFloatPortraitMC'"), R.id.media_controller, "field 'mFloatPortraitMC'");
        target.proDetailCouponView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_coupon_view, "field 'proDetailCouponView'"), R.id.pro_detail_coupon_view, "field 'proDetailCouponView'");
        target.proDetailLabelInfoView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_label_info_view, "field 'proDetailLabelInfoView'"), R.id.pro_detail_label_info_view, "field 'proDetailLabelInfoView'");
        target.proDetailServiceTipView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_service_tip_view, "field 'proDetailServiceTipView'"), R.id.pro_detail_service_tip_view, "field 'proDetailServiceTipView'");
        target.llProDetail = finder.castView(finder.findRequiredView(source, R.id.ll_pro_detail, "field 'llProDetail'"), R.id.ll_pro_detail, "field 'llProDetail'");
        target.activityProDetailBottomActionbarRl = finder.castView(finder.findRequiredView(source, R.id.activity_pro_detail_bottom_actionbar_rl, "field 'activityProDetailBottomActionbarRl'"), R.id.activity_pro_detail_bottom_actionbar_rl, "field 'activityProDetailBottomActionbarRl'");
        // webLoading is the loading view for the detail web part; its id carries a pro_detail_
        // prefix that the field name drops.
        target.webLoading = finder.castView(finder.findRequiredView(source, R.id.pro_detail_web_loading, "field 'webLoading'"), R.id.pro_detail_web_loading, "field 'webLoading'");
        view = finder.findRequiredView(source, R.id.product_detail_page_share_iv, "field 'productDetailPageShareIv' and method 'onClick'");
        target.productDetailPageShareIv = finder.castView(view, R.id.product_detail_page_share_iv, "field 'productDetailPageShareIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The close icon of the floating video gets a listener but no field, so the activity
        // cannot reach this view through a member and unbind has nothing to clear for it; its
        // clicks still go through onClick.
        view = finder.findRequiredView(source, R.id.iv_video_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view passed on is the close icon, so onClick must check for iv_video_close
                // to stop or hide the floating player.
                target.onClick(p0);
            }
        });
    }

    /**
     * Called when the target is being torn down; after it returns every field set by bind is null,
     * so any code that may run later, such as callbacks or timers, must check them before use.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind assigned them, which makes it easy to check
        // that a field added to bind is also cleared here.
        target.proDetailScrollView = null;
        target.activityProDetailNew = null;
        target.proDetailPriceView = null;
        target.proDetailTitleInfoView = null;
        target.proDetailCountDownView = null;
        target.proDetailPromotionInfoView = null;
        target.proDetailGroupInfoView = null;
        target.proDetailBrandInfoView = null;
        target.proDetailLiveInfoView = null;
        target.proDetailEvaluateInfoView = null;
        target.proDetailShopInfoView = null;
        target.proDetailDeliveryModeView = null;
        target.guiderAliasTv = null;
        target.productDetailImNoticeTv = null;
        target.collectTv = null;
        target.tvCartProCount = null;
        target.sellOutBtn = null;
        target.buyNowBtn = null;
        target.addCartBtn = null;
        target.buyBtn = null;
        target.addCartBuyLl = null;
        target.groupBuyLl = null;
        target.PriceDiscussIv = null;
        target.priceDisCussTv = null;
        target.priceDiscussLl = null;
        target.proDetailImgVp = null;
        target.proImgPageTv = null;
        target.contactGuiderRl = null;
        target.collectRl = null;
        target.cartTv = null;
        target.cartRl = null;
        target.groupBuyNowBtn = null;
        target.openGroupBtn = null;
        target.detailErrorInfoTv = null;
        target.proEmptyLl = null;
        target.proDetailBannerRl = null;
        target.proDetailWebView = null;
        target.sdlPro = null;
        target.proDetailFooterLl = null;
        target.mealView = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.rlTitle = null;
        target.tvDetailStockHint = null;
        target.btnCatering = null;
        target.btnIntegralToExchange = null;
        target.tvGroupTime = null;
        target.proDetailVideoView = null;
        target.mFloatVideoRlyt = null;
        target.mFloatVideoTextureGroup = null;
        target.mFloatPLVideoTextureView = null;
        target.mFloatPortraitMC = null;
        target.proDetailCouponView = null;
        target.proDetailLabelInfoView = null;
        target.proDetailServiceTipView = null;
        target.llProDetail = null;
        target.activityProDetailBottomActionbarRl = null;
        target.webLoading = null;
        // This is the last bound field; iv_video_close has no entry because bind stored no field
        // for it.
        target.productDetailPageShareIv = null;
    }
}
