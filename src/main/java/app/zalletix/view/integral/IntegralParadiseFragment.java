/*
 * Shows the points page: a header with the point balance, expiring points, reward amounts for
 * daily tasks and the lottery and share entrances, above a two-column grid of items that can be
 * bought with points. On view creation the fragment registers on the EventBus, builds the refresh
 * layout and list, binds clicks and may ask the presenter for a one-time advertisement. Loading
 * always goes through queryData: pull-to-refresh, the lazy first load and later resumes ask for a
 * fresh page, while scrolling to the end asks for the next page. The presenter answers with
 * showData, which fills both the header and the list from one page bean. The presenter answers an
 * ad request with loadIntegralAdvertisementFinished, which opens the ad dialog.
 */
package app.zalletix.view.integral;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.OrderNavigator;
import app.zalletix.center.SharePlatforms;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.ExchangeOverEvent;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.javabean.homepage.HomeADBean;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.model.javabean.integral.IntegralExchangePageBean;
import app.zalletix.model.modelWork.share.ShareLinkGenerator;
import app.zalletix.presenter.integral.IntegralParadiseContract;
import app.zalletix.presenter.integral.IntegralParadisePresenter;
import app.zalletix.utils.AppUtils;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.customizedView.BannerAdNavigator;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.androidframe.common.util.NumberUtil;
import com.u1city.module.common.LogUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.engine.ShareEngine;
import moncity.umengcenter.share.view.ShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * MVP view for the points page; the presenter created in createPresenter calls back into showData
 * and loadIntegralAdvertisementFinished.
 */
public class IntegralParadiseFragment extends LdyBaseMvpFragment<IntegralParadiseContract.View,IntegralParadisePresenter> implements IntegralParadiseContract.View{


    @Bind(R.id.recycler_view)
    RecyclerView          mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout    mRefreshLayout;
    /**
     * True until the first onResume has passed, so that resume does not load the first page a
     * second time after lazyLoadData has already started it.
     */
    private boolean              mFirstVisite = true;
    private IntegralParadiseAdapter mAdapter;
    private CardView mIntegralPane;
    private ImageView mHeadPicIv;
    private TextView mTotalPoinTv;
    private TextView mExpirePointTv;
    private TextView mSignPointNumTv;
    private TextView mEvaluatePointNumTv;
    private TextView mDownLoadPointNumTv;
    private TextView mSignatureTv;
    private RelativeLayout mSignRl;
    private RelativeLayout mEvaluaterRl;
    private RelativeLayout mInviteFriendRl;
    private RelativeLayout mAllIntegralTaskRl;
    private TextView mIntegralDetailTv;
    private RelativeLayout mIntegralExchangeRecordRl;
    private TextView mIntegralExchangeSpecification;
    /**
     * Most recent page bean from showData; it stays null until the first page arrives, and
     * inviteFriend and the item click read their values from it.
     */
    private IntegralExchangePageBean mBean;
    private ImageView mIvDoubleLottery;
    private ImageView mIvDoubleShare;
    private ImageView mIvSingleLottery;
    private ImageView mIvDoublePadding;
    private RelativeLayout integralExchangeActivity;
    private LinearLayout llDoubleTicket;
    private View mPadding1;
    private View mPadding2;
    /**
     * Built on the first showADDialog call and never cleared, so the ad dialog is created at most
     * once per fragment instance.
     */
    private AlertDialog advertiseDialog = null;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in onViewCreatedMvp, so the EventBus does not deliver
        // ExchangeOverEvent to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_integral_paradise;
    }

    @Override
    protected void lazyLoadData() {
       // autoRefresh shows the header and fires the OnRefreshListener, so the first load takes the
       // same path as a manual pull-to-refresh.
       mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onViewCreatedMvp() {
        // Order matters here: initRecyclerView inflates the header and creates mAdapter, and
        // bindEvent attaches click handlers to those views, so bindEvent must run after it.
        EventBus.getDefault().register(this);
        initRefreshLayout();
        initRecyclerView();
        bindEvent();
        loadAdvertisementDialog();
    }

    private void loadAdvertisementDialog() {
        // AppSession.advertiseShown is process-wide and is set in
        // loadIntegralAdvertisementFinished, so an ad is requested again on each new view only
        // until one ad has been delivered.
        if (!AppSession.advertiseShown) {
            //获取积分广告弹窗
            getPresenter().loadIntegralAdvertisement(getContext());
        }
    }

    @NonNull
    @Override
    public IntegralParadisePresenter createPresenter() {
        return new IntegralParadisePresenter(mContext);
    }

    private void initRefreshLayout() {
        // The refresh header slides in without pushing the list down, and the list ignores touches
        // while a refresh is running.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // A pull always asks for a fresh first page; showData then replaces the list
                // instead of appending to it.
                queryData(true);
            }

        });


    }

    private void initRecyclerView() {
        // The header is inflated with no parent because the adapter attaches it as adapter
        // position 0, ahead of the exchange items.
        this.mAdapter = new IntegralParadiseAdapter(R.layout.item_integral_exchange);
        //添加头
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.layout_integral_paradise_head,null);
        mTotalPoinTv = ButterKnife.findById(head, R.id.total_point);
        mExpirePointTv = ButterKnife.findById(head, R.id.expire_point);
        mSignPointNumTv = ButterKnife.findById(head, R.id.signPointNum);
        mEvaluatePointNumTv = ButterKnife.findById(head, R.id.evaluatePointNum);
        mDownLoadPointNumTv = ButterKnife.findById(head, R.id.downLoadPointNum);
        mSignatureTv =  ButterKnife.findById(head, R.id.signature);
        mHeadPicIv = ButterKnife.findById(head, R.id.head_pic_iv);
        mIntegralPane =ButterKnife.findById(head,R.id.integral_pane);
        mSignRl = ButterKnife.findById(head, R.id.rl_sign);
        mEvaluaterRl = ButterKnife.findById(head, R.id.rl_evaluater);
        mInviteFriendRl = ButterKnife.findById(head, R.id.rl_share);
        mAllIntegralTaskRl = ButterKnife.findById(head, R.id.all_integral_task);
        mIntegralDetailTv = ButterKnife.findById(head, R.id.integral_detail);
        mIntegralExchangeSpecification = ButterKnife.findById(head, R.id.integral_exchange_specification);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_integral_expire_tips);
        // setCompoundDrawables draws a drawable at its own bounds, so the 16dp square must be set
        // first or the tip icon would have no size.
        drawable.setBounds(0, 0, SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        mIntegralExchangeSpecification.setCompoundDrawables(drawable,null,null,null);
        mIntegralExchangeRecordRl = ButterKnife.findById(head, R.id.integral_exchange_record);
        llDoubleTicket = ButterKnife.findById(head,R.id.ll_double_ticket);
        mIvDoubleShare = ButterKnife.findById(head,R.id.iv_double_share);
        mIvDoubleLottery = ButterKnife.findById(head,R.id.iv_double_lottery);
        mIvDoublePadding = ButterKnife.findById(head,R.id.iv_double_padding);
        mPadding1 = ButterKnife.findById(head,R.id.padding1);
        mPadding2 = ButterKnife.findById(head,R.id.padding2);

        mIvSingleLottery = ButterKnife.findById(head,R.id.iv_single_ticket);
        // This field is declared further down the class, near getItemDecoration.
        mIvSingleShareLieBian = ButterKnife.findById(head,R.id.iv_single_ticket_liebian);

//参与兑换引导btn
        integralExchangeActivity = ButterKnife.findById(head,R.id.integral_exchange_activity);
        mAdapter.addHeaderView(head);
        // Keeps the header visible when the empty view is shown, so the point balance and tasks
        // stay on screen with no items.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Two items per row; the offsets from getItemDecoration rely on this column count.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(getItemDecoration());
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        // The empty view stays off until showData turns it on, so it does not flash before the
        // first page arrives.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Pull-to-refresh is turned off while the next page loads, so the two
                        // kinds of load cannot overlap; showData turns it back on.
                        mRefreshLayout.setEnableRefresh(false);
                        queryData(false);
                    }
                }, mRecyclerView);

    }

    /**
     * Adapter position 0 is the header and gets no offsets. Data items start at position 1, so odd
     * positions sit in the left column and even ones in the right. For example, positions 1 and 2
     * form the first row: position 1 gets 15dp on its outer left and 7dp on its inner right,
     * position 2 gets 7dp on the left and 15dp on the right, so the gap between them is 14dp.
     * Every item gets a 15dp bottom margin.
     */
    private RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //下间距及外侧间距
                int padding = SizeUtils.dp2px(15);
                //内侧间距
                int paddingLR = SizeUtils.dp2px(7);
                if (parent.getChildAdapterPosition(view) != 0){
                    outRect.bottom = padding;
                    if (parent.getChildAdapterPosition(view) % 2 == 0){
                        outRect.right = padding;
                        outRect.left = paddingLR;
                    }else if (parent.getChildAdapterPosition(view) % 2 == 1){
                        outRect.left = padding;
                        outRect.right = paddingLR;
                    }
                }
            }
        };
    }

    private ImageView mIvSingleShareLieBian;

    private void bindEvent() {
        //点击签到
        RxView.clicks(mSignRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent i = new Intent( getActivity(),SignInActivity.class);
                        startActivity(i);
                    }
                });
        //点击评价
        RxView.clicks(mEvaluaterRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent i = new Intent(getActivity(), EvaluatsCenterActivity.class);
                        startActivity(i);
                    }
                });

        //点击邀请好友
        RxView.clicks(mInviteFriendRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        inviteFriend();
                    }
                });

        //点击: 全部积分任务
        RxView.clicks(mAllIntegralTaskRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent i = new Intent( getActivity(),IntegralTaskActivity.class);
                        startActivity(i);
                    }
                });

        //点击: 积分明细
        RxView.clicks(mIntegralDetailTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent i = new Intent(getActivity(), IntegralDetailActivity.class);
                        startActivity(i);
                    }
                });

        //点击: 积分兑换记录
        RxView.clicks(mIntegralExchangeRecordRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent i = new Intent(getActivity(), IntegralRecordActivity.class);
                        startActivity(i);
                    }
                });

        //点击: 列表项
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter passes the index into its data list, so getData().get(position)
                // gives the tapped exchange item. The page-level rates and wait time come from
                // mBean, which showData has set by the time items are listed.
                IntegralExchangeBean exchangeBean = (IntegralExchangeBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(),IntegralExchangeProDetailActivity.class);
                intent.putExtra("EXTRA_INTEGRAL_EXCHANGE",exchangeBean);
                intent.putExtra("exchangeFirstRate",mBean.getExchangeFirstRate());
                intent.putExtra("exchangeSecondRate",mBean.getExchangeSecondRate());
                intent.putExtra("exchangeThreeRate",mBean.getExchangeThreeRate());
                intent.putExtra("exchangeWaitTime",mBean.getExchangeWaitTime());
                startActivity(intent);
            }
        });

        // The lottery image on the double-ticket row and the single lottery image both open the
        // same screen; the share images below work the same way.
        RxView.clicks(mIvDoubleLottery)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        OrderNavigator.openLottery(getActivity());
                    }
                });
        RxView.clicks(mIvDoubleShare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        OrderNavigator.openShare(getActivity());
                    }
                });

        RxView.clicks(mIvSingleLottery)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        OrderNavigator.openLottery(getActivity());
                    }
                });
        RxView.clicks(mIvSingleShareLieBian)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        OrderNavigator.openShare(getActivity());
                    }
                });

    }
    /**
     * 分享
     */
    private void inviteFriend() {

        if (mBean != null){
            String imageUrl = AppSession.getLogoUrl();
            if (AppSession.userInfo == null) {
                // userInfo is filled in here if it is still empty, because the title needs its
                // business name.
                AppSession.initUserInfo();
            }
            String title = "重要的事只说一遍！“" + AppSession.userInfo.getBusinessName() + "";
            String shareUrl = AppSession.getBaseUrl() + "/downShare?share=1&easyAgentId=" + AppSession.getAgentId();
            String content = "领特殊身份，享会员特权，还能召唤暖暖的专属"+ AppUtils.getAppName(getActivity()) + "";
            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(title);
            shareContent.setContent(content);
            shareContent.setImageUrl(imageUrl);
            shareContent.setTargetUrl(ShareLinkGenerator.generate(shareUrl));
            ShareEngine engine = new ShareEngine();
            engine.setTip("");
            shareContent.setEngine(engine);

            String message = "成功邀请好友并下载即可获得 "+mBean.getDownLoadPointNum()+"";

            Platform[] platforms = SharePlatforms.getPlatforms(shareContent);
            ShareDialog dialog = new ShareDialog(getActivity());
            // The message is read as HTML, so tags in it are rendered and not shown as text.
            dialog.setMessage(Html.fromHtml(message));
            ShareHelper.share(getActivity(), shareContent, platforms, dialog, null);
        }

    }

    private void queryData(boolean isRefresh) {
        // The agent id is turned into a string for the presenter. The isRefresh flag comes back in
        // showData, which uses it to decide between replacing and appending the list.
        String easyAgentId = AppSession.getAgentId() + "";
        getPresenter().getNewPointExchaneList(isRefresh, easyAgentId);
    }
    /*--------------------------------------数据-------------------------------------------*/

    public void reSizeEntrnce(){
        //抽奖入口
        LinearLayout.LayoutParams paramsDraw = (LinearLayout.LayoutParams) mIvDoubleLottery.getLayoutParams();
        LinearLayout.LayoutParams paramsLv = (LinearLayout.LayoutParams) mIvDoubleShare.getLayoutParams();
        LinearLayout.LayoutParams paramsPadding = (LinearLayout.LayoutParams) mIvDoublePadding.getLayoutParams();
        //计算resize宽高
        int w = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30)) / 2) ;
        int h = w * 9 / 17;
        paramsDraw.width = w;
        paramsDraw.height = h;
        paramsLv.width = w;
        paramsLv.height = h;
        paramsPadding.width = w;
        paramsPadding.height = h;
        Log.i("layout-int","paramsDraw: "+ w +";"+ h);
        mIvDoubleLottery.setLayoutParams(paramsDraw);
        mIvDoubleShare.setLayoutParams(paramsLv);
        mIvDoublePadding.setLayoutParams(paramsPadding);
    }
    @Override
    public void showData(boolean isRefresh, IntegralExchangePageBean mBean) {
        // Ends the refresh animation and turns pull-to-refresh back on after a load-more. From now
        // on an empty list shows the empty view.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        this.mBean = mBean;

        try{
            // Any exception while choosing the entrance layout, such as a null draw status, goes
            // to the catch block, which hides the whole entrance area.
            final boolean isDraw = true == mBean.getDrawStatus();
            final boolean isLvBian = "1".equals(mBean.getLieBianQuanSwatch());

            reSizeEntrnce();
            // With both the lottery and the share ticket on, each image takes half the row. With
            // only one on, the placeholder image fills the other half, so the remaining ticket
            // keeps the same size. With neither on, the whole entrance area is hidden. A remote
            // picture is loaded only when its URL is given; otherwise the bundled image stays.
            if (isDraw==true&&isLvBian==true) {
                integralExchangeActivity.setVisibility(View.VISIBLE);
                llDoubleTicket.setVisibility(View.VISIBLE);
                mIvDoubleLottery.setVisibility(View.VISIBLE);
                mIvDoubleShare.setVisibility(View.VISIBLE);
                mPadding1.setVisibility(View.VISIBLE);
                mPadding2.setVisibility(View.GONE);
                mIvDoublePadding.setVisibility(View.GONE);
                if (!TextUtil.isEmpty(mBean.getDrawPicUrl()))
                    ImageLoader.getInstance().loadImage(mBean.getDrawPicUrl(), R.drawable.ic_lottery_ticket,mIvDoubleLottery,8);
                if (!TextUtil.isEmpty(mBean.getLieBianQuanPicUrl()))
                    ImageLoader.getInstance().loadImage(mBean.getLieBianQuanPicUrl(), R.drawable.ic_share_ticket,mIvDoubleShare,8);
            } else if (isDraw==true&&isLvBian==false){
                integralExchangeActivity.setVisibility(View.VISIBLE);
                llDoubleTicket.setVisibility(View.VISIBLE);
                mIvDoubleLottery.setVisibility(View.VISIBLE);
                mIvDoubleShare.setVisibility(View.GONE);
                mPadding1.setVisibility(View.VISIBLE);
                mPadding2.setVisibility(View.GONE);
                mIvDoublePadding.setVisibility(View.VISIBLE);
                if (!TextUtil.isEmpty(mBean.getDrawPicUrl()))
                    ImageLoader.getInstance().loadImage(mBean.getDrawPicUrl(), R.drawable.ic_lottery_ticket,mIvDoubleLottery,8);
            } else if (isDraw==false&&isLvBian==true){
                integralExchangeActivity.setVisibility(View.VISIBLE);
                llDoubleTicket.setVisibility(View.VISIBLE);
                mIvDoubleLottery.setVisibility(View.GONE);
                mIvDoubleShare.setVisibility(View.VISIBLE);
                mPadding1.setVisibility(View.GONE);
                mPadding2.setVisibility(View.VISIBLE);
                mIvDoublePadding.setVisibility(View.VISIBLE);
                if (!TextUtil.isEmpty(mBean.getLieBianQuanPicUrl()))
                    ImageLoader.getInstance().loadImage(mBean.getLieBianQuanPicUrl(), R.drawable.ic_share_ticket,mIvDoubleShare,8);
            } else{
                integralExchangeActivity.setVisibility(View.GONE);
                mIvSingleLottery.setVisibility(View.GONE);
                mIvSingleShareLieBian.setVisibility(View.GONE);
                llDoubleTicket.setVisibility(View.GONE);
            }
        }catch (Exception e){
            integralExchangeActivity.setVisibility(View.GONE);
            mIvSingleLottery.setVisibility(View.GONE);
            mIvSingleShareLieBian.setVisibility(View.GONE);
            llDoubleTicket.setVisibility(View.GONE);
        }


        // A non-empty page replaces the list on refresh and is appended on load-more, and
        // checkLoadMore then uses the total count and page size to decide whether more pages
        // remain. An empty page on refresh clears the list, which shows the empty view under the
        // header. An empty page on load-more ends paging.
        if (mBean != null && CollectionUtils.isNotEmpty(mBean.getAvailableExchageList())){
            if (isRefresh) {
                mAdapter.setNewData(mBean.getAvailableExchageList());
            } else {
                mAdapter.addData(mBean.getAvailableExchageList());
            }
            checkLoadMore(isRefresh, mAdapter, mBean.getTotal(), getPresenter().getPageSize());
        }else if (isRefresh) {
            mAdapter.setNewData(new ArrayList<IntegralExchangeBean>());
        }else {
            mAdapter.loadMoreEnd();
        }

        if (!TextUtil.isEmpty(mBean.getAvailablePoint() + "")){
            mTotalPoinTv.setText(mBean.getAvailablePoint() +"");
        }
        if (TextUtil.isEmpty(mBean.getIntegralExpireTips())){
            mIntegralExchangeSpecification.setVisibility(View.GONE);
        }else {
            mIntegralExchangeSpecification.setText(mBean.getIntegralExpireTips());
            mIntegralExchangeSpecification.setVisibility(View.VISIBLE);
        }

        // The expiring amount is a numeric string, so "0" and "0.00" both parse to zero and hide
        // the line. An empty string also hides it.
        if (!TextUtil.isEmpty(mBean.getExpireIntegral())){
            if (Double.parseDouble(mBean.getExpireIntegral()) == 0){
                //过期积分为0的时候，不显示
                mExpirePointTv.setVisibility(View.GONE);
            }else {
                mExpirePointTv.setVisibility(View.VISIBLE);
                TextUtil.setText(mExpirePointTv, mBean.getExpireIntegral() + "积分即将过期)");
            }
        }else {
            //有可能是空字符串，不显示即可
            mExpirePointTv.setVisibility(View.GONE);
        }

        if (!TextUtil.isEmpty(mBean.getSignPointNum())){
            mSignPointNumTv.setText("+"+NumberUtil.toInt(mBean.getSignPointNum()));
        }
        //当评价积分不为0时，显示积分
        if (!TextUtil.isEmpty(mBean.getEvaluatePointNum()) && NumberUtil.toInt(mBean.getEvaluatePointNum())!=0 ){
            mEvaluatePointNumTv.setText("+"+NumberUtil.toInt(mBean.getEvaluatePointNum()));
        }
        //当下载积分不为空字符串，并且下载未达上限时，积分更新
        if (!TextUtil.isEmpty(mBean.getDownLoadPointNum())  && mBean.getIsMaxDownLoad()!=1){
            mDownLoadPointNumTv.setText("+"+NumberUtil.toInt(mBean.getDownLoadPointNum()));
        }
        // A signed status of 1 shows the signed icon and disables the label. A status of 0 shows
        // the unsigned icon and enables it. Any other value leaves the label unchanged.
        if (!TextUtil.isEmpty(mBean.getIsSigned()+"") && NumberUtil.toInt(mBean.getIsSigned()) == 1 ){
            Drawable drawable = getResources().getDrawable(R.drawable.ic_has_signature);
            mSignatureTv.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
            mSignatureTv.setEnabled(false);
        }else if (!TextUtil.isEmpty(mBean.getIsSigned()+"") && NumberUtil.toInt(mBean.getIsSigned()) == 0 ) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_no_signature);
            mSignatureTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            mSignatureTv.setEnabled(true);
        }
        RelativeLayout.LayoutParams ivParparams = (RelativeLayout.LayoutParams) mIntegralPane.getLayoutParams();
        // The points card spans the screen minus 30dp, with a 346:150 shape. For example, on a
        // 1080px screen at density 3: 1080 - 90 = 990 wide, and 990 * 150 / 346 = 429 high.
        ivParparams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
        ivParparams.height = ivParparams.width * 150 / 346;
        mIntegralPane.setLayoutParams(ivParparams);
        if (TextUtil.isNotEmpty(mBean.getBannerUrl())){
            ImageLoader.getInstance().loadImage(mBean.getBannerUrl(), mHeadPicIv);
        }
    }

    @Override
    public void loadIntegralAdvertisementFinished(HomeADBean bean) {
        // The flag is set before the dialog opens, so loadAdvertisementDialog does not request
        // another ad for the rest of the process, even if this dialog is closed at once.
        AppSession.advertiseShown = true;
        showADDialog(bean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because lazyLoadData already starts the first load. Later
        // resumes, such as coming back from sign-in or an exchange detail, reload the first page
        // so the points and list show any changes.
        if (!mFirstVisite) {
            queryData(true);

        }
        mFirstVisite = false;
    }

    /**
     * 兑换结束后隐藏对应列表项的兑换结束标记和倒计时
     * @param event
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExchangeOverEvent event) {
        // A row out of view has no views to hide.
        if (event.isOver && mAdapter.getViewByPosition(event.position, R.id.exchange_over) != null){
            int position = event.position;
            mAdapter.getViewByPosition(position, R.id.exchange_over).setVisibility(View.GONE);
            mAdapter.getViewByPosition(position, R.id.cut_time_ll).setVisibility(View.GONE);
        }
    }

    public void showADDialog(final HomeADBean adBean){
        // AlertDialog installs its own layout when first shown, so show() runs before
        // setContentView; setting the content earlier would be replaced. findViewById below only
        // finds the ad views after setContentView.
        if ( advertiseDialog == null ){
            advertiseDialog = new AlertDialog.Builder(getContext(), R.style.dialog_animation_ad).create();
            if(!advertiseDialog.isShowing()){
                advertiseDialog.show();
            }
            advertiseDialog.setCanceledOnTouchOutside(false);
            Window window = advertiseDialog.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setContentView(R.layout.dialog_show_ad);
            WindowManager.LayoutParams attributes = advertiseDialog.getWindow().getAttributes();
            // The value is divided by 10 before multiplying, so the size is rounded down in steps
            // of ten pixels. For example, a 1080x1920 screen gives a window of 108 * 8 = 864 by
            // 192 * 7 = 1344.
            attributes.width = ScreenUtils.getScreenWidth()/10*8;
            attributes.height = ScreenUtils.getScreenHeight()/10*7;
            attributes.gravity = Gravity.CENTER;
            advertiseDialog.getWindow().setAttributes(attributes);

            ImageView iv_bg = advertiseDialog.findViewById(R.id.iv_ad_bg);
            ImageLoader.getInstance().loadImage(adBean.getAdvertisementPicUrl(), iv_bg);
            // 给广告添加点击事件
            iv_bg.setOnClickListener(new View .OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Copies the ad's type, title and link into a BannerAdBean so
                    // BannerAdNavigator can open the target. The link value is set only when the
                    // ad has an item id.
                    BannerAdBean ad = new BannerAdBean();
                    try {
                        ad.setAdvertisementType(adBean.getAdvertisementType());
                        ad.setTitle(adBean.getModularTitle());
                        ad.setLinkId(adBean.getLinkId());
                        if(!TextUtil.isEmpty(adBean.getItemId())){
                            ad.setLinkValue(adBean.getItemId());
                        }
                        BannerAdNavigator.navigate(getContext(),ad);
                        advertiseDialog.dismiss();
                    } catch (Exception e) {
                        ToastUtil.show(getContext(), "");
                        LogUtil.e(e.getMessage());
                    }
                }
            });

            final ImageView close = advertiseDialog.findViewById(R.id.dialog_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only dismisses the dialog. advertiseDialog keeps its reference, so
                    // later showADDialog calls do not rebuild it.
                    advertiseDialog.dismiss();
                }
            });

        }
    }


}
