/*
 * Shows one paged, pull-to-refresh list of coupon-sharing tasks, either current (type 0) or
 * history (type 1), fixed by the fragment argument. A first load, a pull and a scroll to the end
 * all go through queryData to the presenter. The presenter answers through
 * getLieBianCouponTaskFinish or getLieBianCouponTaskError, and these replace or extend the adapter
 * data. While a load-more runs, pull refresh is switched off, and both callbacks switch it back
 * on. Tapping a current task's share button builds a share link and opens the share dialog. The
 * share callback then shows a success dialog or a toast.
 */
package app.zalletix.view.integral.shareticket;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.OrderNavigator;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.LieBianTicketJob;
import app.zalletix.model.modelWork.share.ShareLinkGenerator;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.customView.ShareTicketSuccessDialog;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.androidframe.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.ShareManager;
import moncity.umengcenter.share.view.ShareDialog;

public class MyJobFragment extends LdyBaseMvpFragment<MyjobContract.View, MyJobPresenter>
        implements MyjobContract.View {

    private static final String POINT_TYPE = "POINT_TYPE";
    private static final String TAG = MyJobFragment.class.getSimpleName();

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Read from the arguments in onViewCreatedMvp; it stays 0, the current-task mode, when no
     * arguments were set.
     */
    private int mPointType;

    private MyJobDetailAdapter mAdapter;


    /**
     * The type goes into the argument bundle rather than a field, so it is restored when the
     * system recreates the fragment.
     */
    public static MyJobFragment newInstance(int pointType) {
        MyJobFragment fragment = new MyJobFragment();
        Bundle bundle = new Bundle();

        bundle.putInt(POINT_TYPE, pointType);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_my_job;
    }

    @Override
    protected void lazyLoadData() {
        // Starting the refresh animation fires the OnRefreshListener, so the first load takes the
        // same queryData(true) path as a manual pull.
        mRefreshLayout.autoRefresh();

    }

    @NonNull
    @Override
    public MyJobPresenter createPresenter() {
        return new MyJobPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        if (getArguments() != null) {
            // Must be read before initView, because the adapter and the click listeners fix their
            // behavior from this value.
            mPointType = getArguments().getInt(POINT_TYPE);
        }
        initView();
    }

    public void initView() {
        MaterialHeader header = new MaterialHeader(mContext);
        header.setColorSchemeColors(ResourceUtil.getColor(R.color.main_color));
        header.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        //加在内容上面，不改变它结构
        mRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new MyJobDetailAdapter(R.layout.item_my_job,mPointType);
        mAdapter.openLoadAnimation();

        //空试图
        View EmptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default_ticket, null);
        ImageView imageView = EmptyView.findViewById(R.id.empty_view_iv);
        TextView textView = EmptyView.findViewById(R.id.empty_view_tv);
        imageView.setImageResource(R.drawable.empty_image_ticket);
        textView.setText("暂无券哦~");
        mAdapter.setEmptyView(EmptyView);
        // The empty view stays off until a refresh actually returns no items, so it does not flash
        // before the first load finishes.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LieBianTicketJob.AvailableCouponListBean item = mAdapter.getItem(position);
                // In history, only statuses "0" and "1" open the coupon detail and other rows
                // ignore taps; current tasks always open it.
                if (mPointType == 1 && ("0".equals(item.getStatus()) || "1".equals(item.getStatus()))) {
                    OrderNavigator.openCouponDetail(mContext, item.getCouponCode());
                }else if (mPointType == 0){
                    OrderNavigator.openCouponDetail(mContext, item.getCouponCode());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_share:
                        // The same button shares in current mode and opens the coupon detail in
                        // history, matching the label the adapter gives it.
                        if (mPointType == 0) {
                            LieBianTicketJob.AvailableCouponListBean item = mAdapter.getItem(position);
                            shareFriend(item.getRecordId());
                        } else {
                            LieBianTicketJob.AvailableCouponListBean item = mAdapter.getItem(position);
                            OrderNavigator.openCouponDetail(mContext, item.getCouponCode());
                        }
                        break;
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Pull refresh is blocked while a page is loading, so a refresh and a load-more
                // never run at once. Both presenter callbacks turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);

            }
        }, mRecyclerView);
    }

    public void queryData(boolean refresh) {
        // The flag tells the presenter whether to start from the first page or fetch the next one.
        getPresenter().loadJobList(refresh,mPointType);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void getLieBianCouponTaskFinish(boolean refresh, LieBianTicketJob job) {

        // Refresh is re-enabled and ended on every result, because either a pull or a load-more
        // may have started this request.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        List<LieBianTicketJob.AvailableCouponListBean> availableCouponList = job.getAvailableCouponList();
        // An empty refresh clears the list and shows the empty view. An empty load-more page
        // leaves the list as it was and ends loading more.
        if (CollectionUtils.isNotEmpty(availableCouponList)) {
            if (refresh) {
                mAdapter.setNewData(availableCouponList);
            } else {
                mAdapter.addData(availableCouponList);
            }

            // Whether more pages exist is decided from the server total and the page size.
            checkLoadMore(refresh, mAdapter, job.getTotal(), getPresenter().getPageSize());
        } else {
            if (refresh) {
                mAdapter.setNewData(new ArrayList<LieBianTicketJob.AvailableCouponListBean>());
                // Only now is the empty view allowed, so an empty first page shows the empty view
                // rather than a blank list.
                mAdapter.isUseEmpty(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }

    }

    @Override
    public void getLieBianCouponTaskError() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Marks the load-more footer as failed so the user can retry; the list data is left as it
        // was.
        mAdapter.loadMoreFail();
    }


    private void shareFriend(String recordId) {
        // User info is loaded first when missing, so that the agent id read for the link below is
        // available.
        if (AppSession.userInfo == null) {
            AppSession.initUserInfo();
        }
        // The link carries this task's record id and the current agent id, and is passed through
        // ShareLinkGenerator before use as the target URL.
        final String shareUrl = AppSession.getBaseUrl() + "/coupon/vacToGet?couponDetailId=" + recordId + "&shareAgentId=" + AppSession.getAgentId();

        ShareContent shareContent = new ShareContent();
        shareContent.setTitle("在吗？给你塞了个礼物，记得来领哦！");
        shareContent.setContent("我正在参加好物小铺积分活动，一起参与你也可以获得更多福利！");
        shareContent.setImageUrl("https://cdn.example/increment/fission_share_logo.png");
        shareContent.setTargetUrl(ShareLinkGenerator.generate(shareUrl));
        // The dialog offers only these three platforms; the copy option reports back as
        // LINK_COPIED instead of SHARED.
        Platform[] platforms = {Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.COPY_URL};
        ShareDialog shareDialog = new ShareDialog(mContext);
        shareDialog.setTitle(Html.fromHtml("分享给好友"));
        ShareHelper.share(mContext, shareContent, platforms, shareDialog, mShareCallback);
    }


    /**
     * Other result codes, such as a cancel, are ignored without any feedback.
     */
    private ShareCallback mShareCallback = new ShareCallback() {

        @Override
        public void onShareComplete(int code, Platform platform) {
            if (code == ShareManager.SHARED) {//分享成功回调
                showShareSuccessDialog();
            } else if (code == ShareManager.LINK_COPIED) {
                showToast("链接已复制");
            }
        }
    };


    private void showShareSuccessDialog() {
        // The cast requires the fragment's context to be an Activity; any other context throws
        // ClassCastException here.
        new ShareTicketSuccessDialog((Activity) mContext).show();
    }

}
