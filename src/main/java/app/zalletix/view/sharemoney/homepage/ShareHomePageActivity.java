/*
 * Shows the share-cashback home page: a pull-to-refresh, paged list of items under a banner
 * header, where each item can be opened or shared. ShareHomePagePresenter fetches pages and
 * answers through backCommisionItemListSuccess or backCommisionItemListFail, which fill the banner
 * once, replace or append the list and re-enable pull-to-refresh. Tapping an item's share button
 * stores it in mCurrentBean and builds the share content and target URL. The share callback then
 * shows a toast or, for the poster code, opens a dialog that reads mCurrentBean and itemTargetUrl,
 * so share must have run first.
 */
package app.zalletix.view.sharemoney.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.OrderNavigator;
import app.zalletix.center.SharePlatforms;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.member.ShareHomePageBean;
import app.zalletix.model.javabean.member.ShareHomePageItemBean;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.model.javabean.storeService.AdvertisementBean;
import app.zalletix.model.modelWork.share.ShareLinkGenerator;
import app.zalletix.presenter.H5.H5PagePresenter;
import app.zalletix.sdk.umeng.share.IntegralShareCallback;
import app.zalletix.utils.AppUtils;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.ShareBannerAdapter;
import app.zalletix.view.ShareWithPosterDialog;
import app.zalletix.view.bargain.BargainDetailActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.javabean.BaseModel;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.common.util.NumberUtil;
import com.u1city.androidframe.customView.BannerViewPager;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.ShareManager;
import moncity.umengcenter.share.engine.ShareEngine;
import moncity.umengcenter.share.view.ItemIntegralShareView;
import moncity.umengcenter.share.view.NewMemberIntegralShareView;

public class ShareHomePageActivity extends LdyBaseMvpActivity<ShareHomePageContract.View, ShareHomePagePresenter> implements ShareHomePageContract.View {
    @Bind(R.id.toolbar)
    android.support.v7.widget.Toolbar mToolbar;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.share_home_bg_iv)
    ImageView shareHomeBgIv;

    ShareHomePageAdapter mAdapter;

    /**
     * Item whose share button was last tapped; showPosterDialog reads its picture, title and
     * price.
     */
    private ShareHomePageItemBean mCurrentBean;

    private ShareWithPosterDialog mShareWithPosterDialog;
    /**
     * Target URL of the last share, copied from the ShareContent so the poster dialog can embed
     * the same link.
     */
    private String itemTargetUrl;

    private List<BaseModel> bannerList;
    private View headView, emptyView;
    private BannerViewPager bannerViewPager;
    private CirclePageIndicator indicator;
    private ShareBannerAdapter bannerAdapter;
    /**
     * Stays true until the first non-null success response, so banners are filled from that
     * response only and later pages or refreshes leave them alone.
     */
    private boolean isFirstIn = true;


    @Override
    public void setImmersion() {
        getImmersion().setImmersionToolbar(mToolbar, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @NonNull
    @Override
    public ShareHomePagePresenter createPresenter() {
        return new ShareHomePagePresenter(this);
    }

    /**
     * isRefresh true makes the presenter reset its page index before requesting, false asks for
     * the next page.
     */
    protected void onDataPrepare(boolean isRefresh) {
        getPresenter().loadItemList(isRefresh);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_share_home_page;
    }

    @Override
    protected void onCreateMvp() {
        // initRecycleView ends with autoRefresh, so the toolbar is set up before the first load
        // begins.
        setImmersion();
        initTitle();
        initRecycleView();
    }

    private void initTitle() {
        setU1cityBaseToolBar(mToolbar, "分享返现");
        toolbarRightTv.setVisibility(View.VISIBLE);
        toolbarRightTv.setText("活动规则");
        toolbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new H5PagePresenter(ShareHomePageActivity.this).openShareRulePage();
            }
        });
    }

    private void initRecycleView() {
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh and the autoRefresh call below both arrive here and reload with
                // the page index reset.
                onDataPrepare(true);
            }
        });
        // Content stays in place while the header pulls down, and setDisableContentWhenRefresh
        // blocks list touches until finishRefresh is called in a response handler.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShareHomePageAdapter();


        bannerList = new ArrayList<>();

        // The banner header is inflated without a parent and added to the adapter below; it is
        // removed again if the first response has no banner pictures.
        headView = LayoutInflater.from(this).inflate(R.layout.head_share_home_page, null);
        bannerViewPager = ButterKnife.findById(headView, R.id.bvp_banner_bargain);
        bannerViewPager.setScrollDuration(this, 1500);
        indicator = ButterKnife.findById(headView, R.id.indicator_bargain);
        // The second argument is the screen width scaled by 594/375 with integer math, e.g. a
        // 1080-pixel-wide screen gives 1080 * 594 / 375 = 1710.
        bannerAdapter = new ShareBannerAdapter(this, ScreenUtils.getScreenWidth() * 594 / 375);
        bannerViewPager.setAdapter(bannerAdapter);
        indicator.setViewPager(bannerViewPager);

        mAdapter.addHeaderView(headView);
        mAdapter.openLoadAnimation();
        //emptyView
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_base_empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.empty_image_product_list);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无相关商品,先去别的地方逛逛吧~");
        emptyView.setPadding(0, 0, 0, SizeUtils.dp2px(173.0F));
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until a response arrives, so the no-items message does not
        // show while the first refresh is running; the success handler, and the fail handler on a
        // refresh or a 001 error, switch it on.
        mAdapter.isUseEmpty(false);
        // Keeps the banner header visible above the empty view instead of showing the empty view
        // alone.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off while a page loads so a refresh and a load-more do
                // not run at once; both response handlers turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                onDataPrepare(false);
            }
        }, mRecyclerView);
        // Starts the first load through the refresh listener above, which is why that listener and
        // the adapter are set first.
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareHomePageItemBean bean = mAdapter.getData().get(position);
                if (bean != null) {
                    OrderNavigator.openItemDetail(ShareHomePageActivity.this, bean.getItemId());
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_group_on:
                        // The tapped item is kept in mCurrentBean because the poster dialog,
                        // opened later from the share callback, needs its fields.
                        mCurrentBean = mAdapter.getData().get(position);
                        if (mCurrentBean != null) {
                            share(mCurrentBean);
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void share(ShareHomePageItemBean bean) {
        // Counts a share in Umeng analytics under the goodsDetailShareEvent event before any share
        // sheet is shown.
        MobclickAgent.onEvent(
                ShareHomePageActivity.this,
                "goodsDetailShareEvent");
        final String title = bean.getTitle();
        final String content = bean.getBusinessName();


        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        // The link carries item id and type, agent id, store id and a timestamp in yyyy-MM-dd
        // form, so for a given item, agent and store the link changes only once per day;
        // ShareLinkGenerator then turns it into the final target URL.
        String businessShowUrl = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&shareAgentId=%s&app=1&storeId=%s&timestamp=%s", AppSession.getBaseUrl(), bean.getItemId(), bean.getItemType(), AppSession.getAgentId(), AppUtils.getStoreId(this) + "", dateFormat.format(date));
        final String targetUrl = ShareLinkGenerator.generate(businessShowUrl);


        String iconPath = "";
        if (!TextUtil.isEmpty(bean.getPicUrl())) {
            iconPath = bean.getPicUrl();
        }


        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(title);//设置分享标题
        shareContent.setContent(content);//设置分享内容
        shareContent.setImageUrl(iconPath);

        ShareEngine engine = new ShareEngine();
        engine.setTip("扫码查看更多商品信息");
        shareContent.setEngine(engine);

        shareContent.setTargetUrl(targetUrl);//设置分享内容跳转URL
        itemTargetUrl = shareContent.getTargetUrl();


        Platform[] platforms = SharePlatforms.getPlatforms(SharePlatforms.SHARE_ITEM);

        ShareBusinessConfigBean shareConfig = AppUtils.getShareBusinessConfig();
        // The new-member integral setting is checked first and wins over the item integral
        // setting; when neither is on, the share runs with no extra view. Only the item branch
        // passes an IntegralShareCallback, tagged with share type 1 and this item id, in place of
        // mShareCallback.
        if (shareConfig.isNewOpenShareSendIntegral()) {
            NewMemberIntegralShareView view = new NewMemberIntegralShareView(this);
            view.setIntegral(shareConfig.getIsNewShareOneIntegralNum(),
                    shareConfig.getIsNewMaxIntegralNum());

            //向指定平台分享
            ShareHelper.share(ShareHomePageActivity.this, shareContent, platforms, view, mShareCallback);
            // Each branch returns after its share call, so only one share sheet opens per tap.
            return;
        } else if (shareConfig.isOpenShareItemSendIntegral()) {
            IntegralShareCallback umengShareCallback = new IntegralShareCallback(ShareHomePageActivity.this);
            umengShareCallback.setShareType(1);
            umengShareCallback.setItemId(bean.getItemId());

            ItemIntegralShareView view = new ItemIntegralShareView(this);
            view.setIntegral(shareConfig.getShareItemIntegralNum(), shareConfig.getMaxItemIntegralNum(),
                    1);

            //向指定平台分享
            ShareHelper.share(ShareHomePageActivity.this, shareContent, platforms, view, umengShareCallback);
            return;
        }

        //向指定平台分享
        ShareHelper.share(ShareHomePageActivity.this, shareContent, platforms, null, mShareCallback);
    }

    /**
     * Used by the new-member and plain share branches; it hands the code to
     * handleShareResultByStatusCode, which the poster dialog's shareCompleted also calls.
     */
    private ShareCallback mShareCallback = new ShareCallback() {
        @Override
        public void onShareComplete(int code, Platform platform) {
            handleShareResultByStatusCode(code);
        }
    };

    /**
     * 根据分享返回码执行不同操作
     *
     * @param statusCode 分享返回码
     */
    private void handleShareResultByStatusCode(int statusCode) {
        // Success and cancel close the poster dialog if one exists, failure and link-copied leave
        // it open, POSTER opens it, and any other code is ignored.
        switch (statusCode) {
            case ShareManager.SHARED: //分享成功
                closeSharePosterDialogSafely();
                showToast("分享成功");
                break;
            case ShareManager.FAILED: //分享失败
                showToast("分享失败");
                break;
            case ShareManager.CANCELLED: //取消分享
                closeSharePosterDialogSafely();
                showToast("取消分享");
                break;
            case ShareManager.LINK_COPIED:
                showToast("链接已复制");
                break;
            case ShareManager.POSTER: //生成海报
                showPosterDialog();
                break;
        }
    }

    /**
     * 生成海报分享图弹窗
     */
    public void showPosterDialog() {
        // The dialog and its save callback are built once and reused for later posters.
        if (mShareWithPosterDialog == null) {
            mShareWithPosterDialog = new ShareWithPosterDialog(this);
            mShareWithPosterDialog.setSave2AlbumCallback(new BargainDetailActivity.Save2AlbumCallback() {

                @Override
                public void saveSuccess(String imagePath) {
                    // 通知图库更新
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(imagePath))));
                    closeSharePosterDialogSafely();

                    showToast("保存成功");
                }

                @Override
                public void saveFail() {
                    showToast("图片保存失败");
                }

                @Override
                public void shareCompleted(int ret) {
                    handleShareResultByStatusCode(ret);
                }
            });
        }
        // Relies on mCurrentBean and itemTargetUrl from the last share call; the item price is
        // parsed and passed for both price arguments, so getPrice must hold a number such as
        // "19.90".
        mShareWithPosterDialog.showDialog(3, mCurrentBean.getPicUrl(), mCurrentBean.getTitle(), Double.parseDouble(mCurrentBean.getPrice()), Double.parseDouble(mCurrentBean.getPrice()),
                itemTargetUrl, 0, null);
    }


    /**
     * 安全关闭海报dialog
     */
    private void closeSharePosterDialogSafely() {
        // Dismisses only if the dialog was ever created, since share results can arrive before any
        // poster was shown.
        if (mShareWithPosterDialog != null) {
            mShareWithPosterDialog.dismiss();
        }
    }

    @Override
    public void backCommisionItemListSuccess(boolean isRefresh, ShareHomePageBean result) {
        // Undoes setEnableRefresh(false) from the load-more listener and ends any running refresh.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // From now on an empty list shows the empty view.
        mAdapter.isUseEmpty(true);
        // Banners are filled only on the first non-null response; a first response with no banner
        // pictures removes the header, and nothing here adds it back.
        if (isFirstIn && result != null) {
            bannerList.clear();
            if (!CollectionUtils.isEmpty(result.getPicUrlList())) {
                for (AdvertisementBean b : result.getPicUrlList()) {
                    BaseModel baseModel = new BaseModel();
                    baseModel.setType(NumberUtil.toInt(b.getAdvertisementType()));
                    baseModel.setPicUrl(b.getPicUrl());
                    baseModel.setLinkId(b.getLinkId());
                    baseModel.setLinkValue(b.getLinkValue());
                    bannerList.add(baseModel);
                }
                // The page indicator is shown only for two or more banners, e.g. a single banner
                // hides it.
                indicator.setVisibility(bannerList.size() > 1 ? View.VISIBLE : View.GONE);
                bannerAdapter.setBanners(bannerList);
            } else {
                mAdapter.removeHeaderView(headView);
            }
        }
        // Only a seven-character value, as in #RRGGBB, is parsed as the list background; a parse
        // error, or a null result, throws inside the try and is ignored, leaving the background as
        // it was.
        try {
            if (!TextUtil.isEmpty(result.getShareBusinessBackPic()) && result.getShareBusinessBackPic().length() == 7) {
                mRecyclerView.setBackgroundColor(Color.parseColor(result.getShareBusinessBackPic()));
            }
        } catch (Exception e) {

        }
        if (result != null && mAdapter != null) {
            if (CollectionUtils.isNotEmpty(result.getItemList())) {
                toolbarRightIv.setVisibility(View.VISIBLE);
                // A refresh replaces the list, while a load-more appends the new page after the
                // items already shown.
                if (isRefresh) {
                    mAdapter.setNewData(result.getItemList());
                } else {
                    mAdapter.addData(result.getItemList());
                }
                // Passes the total, parsed with NumberUtil.toInt, and the presenter's page size to
                // checkLoadMore in the base activity.
                checkLoadMore(isRefresh, mAdapter, NumberUtil.toInt(result.getTotal()),
                        getPresenter().getPageSize());
            } else {
                // An empty page ends load-more. An empty refresh clears the list.
                if (isRefresh)
                    mAdapter.setNewData(new ArrayList<ShareHomePageItemBean>());
                mAdapter.loadMoreEnd();
            }
            // isFirstIn is cleared only here, so a null result keeps the banner setup pending for
            // the next response.
            isFirstIn = false;
        } else if (isRefresh) {
            if (mAdapter != null) {
                toolbarRightIv.setVisibility(View.GONE);
                mAdapter.setNewData(new ArrayList<ShareHomePageItemBean>());
            }
        }
    }


    @Override
    public void backCommisionItemListFail(boolean isRefresh, String errorCode) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Error "001" clears the list even on a load-more failure and swaps in the
        // store-not-participating text. Other load-more failures keep the items already loaded
        // and let the failed page be asked for again.
        if ((isRefresh || "001".equals(errorCode)) && mAdapter != null) {
            toolbarRightIv.setVisibility(View.GONE);
            if ("001".equals(errorCode))
                ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("您所在的门店暂时不参与该活动！");
            mAdapter.setNewData(new ArrayList<ShareHomePageItemBean>());
            mAdapter.isUseEmpty(true);
        } else {
            // The presenter raises its page index only on success, so the retry fetches the same
            // page number.
            mAdapter.loadMoreFail();
        }
    }

}
