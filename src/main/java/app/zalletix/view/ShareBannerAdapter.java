/*
 * Pager adapter for a banner carousel. It builds one ImageView per banner up front and reuses it
 * for that page. instantiateItem loads a screen-width, fixed-height resized image into the view
 * and tags it with its position. The shared click listener reads that tag to open a zoomable image
 * viewer (type 1), ignore the tap (type 3) or navigate to the banner's target. Zoom viewer open
 * and close are announced to the rest of the app as PictureShowEvent posts.
 */
package app.zalletix.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.event.PictureShowEvent;
import app.zalletix.view.customizedView.BannerAdNavigator;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.image.ImageUrlUtils;
import com.u1city.androidframe.common.javabean.BaseModel;
import com.u1city.androidframe.customView.BannerViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Banner图片适配器
 *
 */
public class ShareBannerAdapter extends PagerAdapter {

    /**
     * Indexed like banners; setImageViews() rebuilds it whenever the banner list changes.
     */
    private ArrayList<ImageView> images;
    private Context context;
    private List<BaseModel> banners;
    private int height;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    /**
     * -1 means unset. The first instantiateItem replaces it with a placeholder chosen by height,
     * and it then stays fixed.
     */
    private int defaultImageRes = -1;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private MagnifyImageSaveTool imageSaveTool;
    /**
     * 1 opens the zoom viewer, 3 makes taps do nothing, and any other value navigates.
     */
    private int type = 0;
    private static final String TAG = "BannerAdapter";

    private int mWidthScreen;

    private BannerViewPager mViewPager;

    /**
     * Uses a default banner height of 150dp, which also selects the list_loading_banner
     * placeholder.
     */
    public ShareBannerAdapter(Context context, ArrayList<BaseModel> banners) {
        this(context, banners, SizeUtils.dp2px(150));
    }

    /**
     * Starts with no banners, so getCount() is 0 until setBanners() is called.
     */
    public ShareBannerAdapter(Context context, int mHeight) {
        this(context, null, mHeight);
    }

    /**
     * The only constructor that sets mViewPager, with which getItemPosition re-creates only the
     * current page.
     */
    public ShareBannerAdapter(Context context, int mHeight, BannerViewPager viewPager) {
        this(context, null, mHeight);
        mViewPager = viewPager;
    }

    public ShareBannerAdapter(Context context, ArrayList<BaseModel> banners, int mHeight) {
        initData(context, banners, mHeight);
    }

    public ShareBannerAdapter(Context context, ArrayList<BaseModel> banners, int mHeight, ImageView.ScaleType scaleType, int type) {
        this.type = type;
        this.scaleType = scaleType;
        initData(context, banners, mHeight);
    }

    public ShareBannerAdapter(Context context, ArrayList<BaseModel> banners, int mHeight, ImageView.ScaleType scaleType, int type, int defaultImage) {
        defaultImageRes = defaultImage;
        this.type = type;
        this.scaleType = scaleType;
        initData(context, banners, mHeight);
    }

    private void initData(Context context, ArrayList<BaseModel> banners, int mHeight) {
        this.banners = banners;
        this.context = context;
        this.height = mHeight;
        images = new ArrayList<>();
        mWidthScreen = ScreenUtils.getScreenWidth();
        imageSaveTool = new MagnifyImageSaveTool();
        // Pairs with the show event posted on click, telling listeners that the zoom viewer has
        // closed.
        imageSaveTool.setDismissListener(new MagnifyImageSaveTool.DismissListener() {
            @Override
            public void dismiss() {
            EventBus.getDefault().post(new PictureShowEvent().setShow(false));
            }
        });
        setImageViews();
        initOption();
    }

    private void initOption() {
    }

    /**
     * All views share one LayoutParams object with full width and the configured height. A null
     * banner list leaves the pager empty.
     */
    private void setImageViews() {
        images.clear();
        ViewPager.LayoutParams mLayoutParams = new ViewPager.LayoutParams();
        mLayoutParams.height = height;
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (banners != null) {
            for (int i = 0; i < banners.size(); i++) {
                ImageView image = new ImageView(context);
                image.setScaleType(scaleType);
                image.setLayoutParams(mLayoutParams);
                images.add(image);
            }
        }
    }

    public List<BaseModel> getBanners() {
        return banners;
    }

    /**
     * Views are rebuilt before notifyDataSetChanged() so that getCount() already matches the new
     * list.
     */
    public void setBanners(List<BaseModel> banners) {
        this.banners = banners;
        setImageViews();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Adds the cached view only if it is not already a child, so re-instantiating a page does
        // not add it twice.
        if (container.indexOfChild(images.get(position)) == -1)
            container.addView(images.get(position));
        ImageView image = images.get(position);

        String bannerUrl = banners.get(position).getPicUrl();
        String bannerTempUrl = ImageUrlUtils.getResizedUrl(App.getContext(), bannerUrl, mWidthScreen, height, true);
        // Any height other than exactly 150dp in pixels uses the head-banner placeholder.
        if (height == SizeUtils.dp2px(150)) {
            if (defaultImageRes == -1)
                defaultImageRes = R.drawable.list_loading_banner;
        } else {
            if (defaultImageRes == -1)
                defaultImageRes = R.drawable.list_loading_head_banner;
        }
        ImageLoader.getInstance().loadImage(bannerTempUrl, defaultImageRes, image);
        // The position tag drives both the click handler and getItemPosition().
        image.setTag(R.id.tag_position, position);
        image.setOnClickListener(onClickListener);

        return images.get(position);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the position set in instantiateItem, so the banner looked up is the one that
            // view was built for.
            int position = (int) v.getTag(R.id.tag_position);
            BaseModel baseModel = banners.get(position);
            if(baseModel == null){
                return;
            }
            if (type == 1){
                // Only the zoom viewer path is guarded against rapid repeat taps.
                if (fastClickAvoider.isFastClick()) {
                    return;
                }
                EventBus.getDefault().post(new PictureShowEvent().setShow(true));
                MobclickAgent.onEvent(context,"goodsDetailPictureEvent");
                imageSaveTool.setDatas(context, banners, position);
                imageSaveTool.setShowDown(v);
            }else if(type == 3){
            }else {
                BannerAdNavigator.navigate(context,baseModel);
            }
        }
    };


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the cached view when one exists for this position, and otherwise falls back to
        // removing the child at that index.
        if (images.size() > position && images.get(position) != null)
            container.removeView(images.get(position));
        else if (container.getChildAt(position) != null)
            container.removeViewAt(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns POSITION_NONE for the page at the pager's new current item so the ViewPager
        // re-creates it. Every other page is left unchanged. Without the pager every page is
        // re-created.
        int position = (int) ((View) object).getTag(R.id.tag_position);
        if (mViewPager == null || mViewPager.getNewCurrentItem() == position) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

}
