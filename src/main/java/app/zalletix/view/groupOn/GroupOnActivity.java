/*
 * Shows a paged list of group-buy activities for the group type given in the "advertisementType"
 * intent extra, with a banner header and a toolbar share button. onCreateMvp reads the type, then
 * builds the toolbar and the list. Inside initRecycleView, autoRefresh triggers
 * onDataPrepare(true) and load-more triggers onDataPrepare(false), and each asks the presenter for
 * a page. The presenter answers through getAllGroupActivityListSuccess or
 * getAllGroupActivityListFail, which re-enable pull-to-refresh, replace or append rows, and decide
 * whether the empty view and share icon show. Only the first response with data builds the banner.
 */
package app.zalletix.view.groupOn;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.OrderNavigator;
import app.zalletix.center.SharePlatforms;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.groupOn.GroupOnBean;
import app.zalletix.model.javabean.groupOn.GroupOnListBean;
import app.zalletix.model.javabean.storeService.AdvertisementBean;
import app.zalletix.model.modelWork.share.ShareLinkGenerator;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.ShareBannerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.androidframe.common.javabean.BaseModel;
import com.u1city.androidframe.common.util.NumberUtil;
import com.u1city.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.engine.ShareEngine;

/**
 * 功能描述：拼团列表
 * 拼团类型（11拼团、40新人拼团）
 */
public class GroupOnActivity extends LdyBaseMvpActivity<GroupOnContract.View, GroupOnPresenter>
        implements GroupOnContract.View {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    GroupOnAdapter mAdapter;
    /**
     * Group type sent to the presenter and used for the title and share link; starts as the normal
     * type, but onCreateMvp replaces it with the intent extra whenever an intent exists.
     */
    String advertisementType = GROUP_TYPE_NORMAL;
    public static final String GROUP_TYPE_NORMAL = "11";
    public static final String GROUP_TYPE_NEWPERSON = "40";
    private BannerViewPager bannerViewPager;
    private CirclePageIndicator indicator;
    private ShareBannerAdapter bannerAdapter;
    private List<BaseModel> bannerList;
    private View headView;
    private View emptyView;
    /**
     * Stays true until a response with non-null data arrives; only that first response builds or
     * removes the banner, so later pages and refreshes leave the header as it is.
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
    public GroupOnPresenter createPresenter() {
        return new GroupOnPresenter(this);
    }

    /**
     * Single entry for pull-to-refresh (true) and load-more (false); isRefresh is carried through
     * the presenter so the callbacks know whether to replace or append rows.
     */
    protected void onDataPrepare(boolean isRefresh) {
        getPresenter().getAllGroupActivityList(isRefresh, advertisementType,"");
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_groupon;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        // Must run before initTitle and initRecycleView, since the title choice and the first
        // request both read advertisementType.
        if (getIntent() != null) {
            advertisementType = getIntent().getStringExtra("advertisementType");
        }
        initTitle();
        initRecycleView();
    }

    private void initTitle() {
        if (GROUP_TYPE_NEWPERSON.equals(advertisementType)) {
            setU1cityBaseToolBar(mToolbar, "");
        } else if (GROUP_TYPE_NORMAL.equals(advertisementType)) {
            setU1cityBaseToolBar(mToolbar, "");
        }
        // The share icon starts visible; the callbacks hide it when a refresh returns no
        // activities or fails.
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
    }

    private void initRecycleView() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onDataPrepare(true);
            }
        });
        // The list content does not slide with the pull header and cannot be touched while a
        // refresh runs.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupOnAdapter();
        bannerList = new ArrayList<>();
        // The header holds the banner pager and its indicator; it is added before any data arrives
        // and removed later if the first response has no pictures.
        headView = LayoutInflater.from(this).inflate(R.layout.head_bargain_list, null);
        bannerViewPager = ButterKnife.findById(headView, R.id.bvp_banner_bargain);
        bannerViewPager.setScrollDuration(this, 1500);
        indicator = ButterKnife.findById(headView, R.id.indicator_bargain);
        // Banner adapter built with a 173dp height; the empty view below uses the same 173dp as
        // bottom padding.
        bannerAdapter = new ShareBannerAdapter(this, SizeUtils.dp2px(173.0F));
        bannerViewPager.setAdapter(bannerAdapter);
        indicator.setViewPager(bannerViewPager);
        mAdapter.addHeaderView(headView);
        mAdapter.openLoadAnimation();
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_base_empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.empty_image_product_list);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无相关商品,先去别的地方逛逛吧~");
        emptyView.setPadding(0, 0, 0, SizeUtils.dp2px(173.0F));
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first callback arrives, so no empty message shows
        // during the initial load; setHeaderAndEmpty keeps the banner header visible alongside it.
        mAdapter.isUseEmpty(false);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while a page loads so a refresh cannot overlap the
                // load-more request; both callbacks switch it back on.
                mRefreshLayout.setEnableRefresh(false);
                onDataPrepare(false);
            }
        }, mRecyclerView);

        // autoRefresh fires the refresh listener above, so the first page request also goes
        // through onDataPrepare(true).
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Tapping a row opens the detail of the activity's first item; an activity with no
                // items shows a toast instead.
                GroupOnBean groupOnBean = mAdapter.getData().get(position);
                if (groupOnBean != null && CollectionUtils.isNotEmpty(groupOnBean.getItemList())) {
                    OrderNavigator.openItemDetail(GroupOnActivity.this, groupOnBean.getItemList().get(0).getLocalItemId());
                } else {
                    showToast("暂无拼团详情");
                }
            }
        });

    }

    @Override
    public void getAllGroupActivityListSuccess(boolean isRefresh, GroupOnListBean data) {
        // Undoes the load-more lock and stops the spinner whatever the response holds.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // From this point an empty list shows the empty view.
        mAdapter.isUseEmpty(true);
        if (isFirstIn && data != null) {
            bannerList.clear();
            if (!CollectionUtils.isEmpty(data.getPicUrlList())) {
                for (AdvertisementBean pic : data.getPicUrlList()) {
                    BaseModel baseModel = new BaseModel();
                    baseModel.setType(NumberUtil.toInt(pic.getAdvertisementType()));
                    baseModel.setPicUrl(pic.getPicUrl());
                    baseModel.setLinkId(pic.getLinkId());
                    baseModel.setLinkValue(pic.getLinkValue());
                    bannerList.add(baseModel);
                }
                // The indicator shows only for more than one banner: one picture hides it, three
                // pictures show it.
                indicator.setVisibility(bannerList.size() > 1 ? View.VISIBLE : View.GONE);
                bannerAdapter.setBanners(bannerList);
            } else {
                // With no pictures the header is dropped so the rows start at the top.
                mAdapter.removeHeaderView(headView);
            }
        }
        if (data != null && mAdapter != null) {
            if (CollectionUtils.isNotEmpty(data.getGroupActivityList())) {
                toolbarRightIv.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    mAdapter.setNewData(data.getGroupActivityList());
                } else {
                    mAdapter.addData(data.getGroupActivityList());
                }
                // Passes isRefresh, the total count parsed with NumberUtil and the presenter's
                // page size to the inherited checkLoadMore.
                checkLoadMore(isRefresh, mAdapter, NumberUtil.toInt(data.getTotal()), getPresenter().getPageSize());
            } else if (isRefresh) {
                toolbarRightIv.setVisibility(View.GONE);
                mAdapter.setNewData(new ArrayList<GroupOnBean>());
            } else {
                mAdapter.loadMoreEnd();
            }
            isFirstIn = false;
        } else {
            if (isRefresh && mAdapter != null) {
                toolbarRightIv.setVisibility(View.GONE);
                mAdapter.setNewData(new ArrayList<GroupOnBean>());
            }
        }
    }

    @Override
    public void getAllGroupActivityListFail(boolean isRefresh, String errorCode) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Error code "001" is handled like a failed refresh even during load-more: the rows are
        // cleared, the share icon hidden and the empty message replaced.
        if (isRefresh || "001".equals(errorCode)) {
            if (mAdapter != null) {
                toolbarRightIv.setVisibility(View.GONE);
                if ("001".equals(errorCode)) {
                    ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("您所在的门店暂时不参与该活动！");
                }
                mAdapter.setNewData(new ArrayList<GroupOnBean>());
                mAdapter.isUseEmpty(true);
            }
        }
        // Called on every failure, including refreshes, after the list has been updated.
        mAdapter.loadMoreFail();
    }

    @OnClick({R.id.toolbar_right_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
                String shareTitle = AppSession.userInfo.getBusinessName() + "拼团活动火热开启！";
                // Builds the share page URL from the base URL and the store and business ids;
                // groupType is "1" for the normal type and "2" otherwise, so "40" gives
                // groupType=2. The URL then passes through ShareLinkGenerator before sharing.
                String shareUrl = String.format("%s/easyPromotionGroup?app=1&storeId=%s&tmallShopId=%s&groupType=%s", AppSession.getBaseUrl(), AppSession.userInfo.getStoreId(), AppSession.userInfo.getBusinessId(), GROUP_TYPE_NORMAL.equals(advertisementType) ? "1" : "2");
                String shareIcon = AppSession.userInfo.getBusinessLogo();
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle(shareTitle);
                shareContent.setImageUrl(shareIcon);
                shareContent.setContent("快来加入拼团行动，更多拼团特惠商品邀您与好友共享~");
                shareContent.setTargetUrl(ShareLinkGenerator.generate(shareUrl));
                ShareEngine shareEngine = new ShareEngine();
                // The share engine carries a tip line that goes with the shared content.
                shareEngine.setTip("扫码查看更多商品信息");
                shareContent.setEngine(shareEngine);
                ShareHelper.share(this, shareContent, SharePlatforms.getPlatforms(shareContent), null, null);
                break;
        }
    }
}
