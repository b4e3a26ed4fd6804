/*
 * Shows one coupon-sharing record and lets the user invite friends to claim it. onCreate reads the
 * record id, sets up the toolbar and both lists, then requests the detail. The response is stored
 * in mLieBianTicketDetail and reDrawView fills the texts, the background, the invite button state
 * and both adapters from it. Clicks are ignored until that detail exists. Sharing builds a link
 * from the session base URL and agent id, and the result comes back through mShareCallback.
 */
package app.zalletix.view.integral.shareticket;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiManager;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.OrderNavigator;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.LieBianTicketDetail;
import app.zalletix.model.modelWork.share.ShareLinkGenerator;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.customView.ShareTicketFlowDialog;
import app.zalletix.view.customView.ShareTicketSuccessDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.ShareManager;
import moncity.umengcenter.share.view.ShareDialog;

public class ShareTicketDetailActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_share_head)
    ImageView ivShareHead;
    @Bind(R.id.rv_share_ticket)
    RecyclerView rvShareTicket;
    @Bind(R.id.rv_share_ticket_friend)
    RecyclerView rvShareTicketFriend;
    @Bind(R.id.tv_coupon_tips)
    TextView tvCouponTips;
    @Bind(R.id.tv_rules)
    TextView tvRules;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_share_exchange_tips1)
    TextView tvShareExchangeTips1;
    @Bind(R.id.tv_share_exchange_tips2)
    TextView tvShareExchangeTips2;
    @Bind(R.id.tv_share_exchange_count)
    TextView tvShareExchangeCount;
    @Bind(R.id.tv_fetch_all)
    TextView tvFetchAll;
    @Bind(R.id.tv_show_invite)
    TextView tvShowInvite;
    @Bind(R.id.ll_ticket)
    LinearLayout llTicket;

    /**
     * 记录id
     */
    private String mRecordId;

    /**
     * Fed in reDrawView from getCouponDetailHistory, shown as a vertical list.
     */
    private FriendItemAdapter mFriendAdapter;
    /**
     * Holds the avatar URLs built by resolverHeader, shown in a horizontal row.
     */
    private ShareTicketDetailItemAdapter mItemAdapter;
    /**
     * Null until the detail request succeeds. onViewClicked returns early while it is null, and
     * reDrawView relies on it being set.
     */
    private LieBianTicketDetail mLieBianTicketDetail;
    //防止重复点击
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    /**
     * Only two result codes cause a reaction: SHARED opens the success dialog and LINK_COPIED
     * shows a toast. Any other code passes without feedback.
     */
    private ShareCallback mShareCallback = new ShareCallback() {
        @Override
        public void onShareComplete(int resultCode, Platform platform) {
            if (resultCode == ShareManager.SHARED) {
                showShareSuccessDialog();
            } else if (resultCode == ShareManager.LINK_COPIED) {
                showToast("链接已复制");
            }
        }
    };

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_share_ticket_detail;
    }

    @Override
    protected void onCreate() {
        // The order matters: the adapters must exist before loadData, because the response handler
        // calls reDrawView, which writes into them.
        mRecordId = getIntent().getStringExtra("recordId");
        initTitle();
        initView();
        loadData();
    }

    private void loadData() {
        showRequestLoading();
        // The loading indicator shown above is dismissed in both onResult and onError, so it never
        // stays up after a response.
        ApiManager.getInstance().getLieBianTicketDetail(mRecordId, new StandardCallback(mContext, true) {
            @Override
            public void onResult(ResponseResult response) throws Exception {
                dismissRequestLoading();
                mLieBianTicketDetail = JsonHelper
                        .getInstance().fromJson(response.getResult(), LieBianTicketDetail.class);
                reDrawView();
            }

            @Override
            public void onError(int errorCode) {
                // On error the detail stays null, so every click handler returns early and the
                // screen keeps its layout defaults.
                dismissRequestLoading();
            }
        });
    }

    private void initView() {
        initRv();
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShareTicket.setLayoutManager(layoutManager);
        mItemAdapter = new ShareTicketDetailItemAdapter(this, R.layout.item_share_ticket_header);
        rvShareTicket.setAdapter(mItemAdapter);


        LinearLayoutManager friendLayoutManager = new LinearLayoutManager(this);
        friendLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShareTicketFriend.setLayoutManager(friendLayoutManager);
        mFriendAdapter = new FriendItemAdapter(this, R.layout.item_share_ticket_friend);
        rvShareTicketFriend.setAdapter(mFriendAdapter);
    }

    private void initTitle() {
        setU1cityBaseToolBar(toolbar, "分享给好友");
        getImmersion().setImmersionToolbar(toolbar, true);
    }

    /**
     * 重绘制View
     */
    private void reDrawView() {
        // Only the string "2" selects the new-user wording and background. Any other value, null
        // included, gives the normal-coupon style.
        if ("2".equals(mLieBianTicketDetail.getShareForLimitUser())) {
            //新人专享
            TextUtil.setText(tvCouponTips, "邀请" + mLieBianTicketDetail.getTotalIncrementCoupon() + "位新人，新人可得购物优惠券");
            llTicket.setBackgroundResource(R.drawable.ic_share_ticket_new);
        } else {
            //普通券
            TextUtil.setText(tvCouponTips, "邀请" + mLieBianTicketDetail.getTotalIncrementCoupon() + "位好友，好友可得购物优惠券");
            llTicket.setBackgroundResource(R.drawable.ic_share_ticket_normal);
        }
        TextUtil.setText(tvMoney, mLieBianTicketDetail.getCouponValue());
        TextUtil.setText(tvShareExchangeTips1, mLieBianTicketDetail.getCouponName());
        TextUtil.setText(tvShareExchangeTips2, mLieBianTicketDetail.getSubTitle());
        TextUtil.setText(tvShareExchangeCount, "有效期：" + mLieBianTicketDetail.getStartTime() + "-" + mLieBianTicketDetail.getEndTime());

        // Total and already-claimed counts are compared as strings, so the invite button looks
        // disabled only when the texts match exactly, for example "5" and "5" but not "5" and
        // "05". The same test blocks sharing in onViewClicked.
        if (mLieBianTicketDetail.getTotalIncrementCoupon().equals(mLieBianTicketDetail.getAlreadyIncrementCoupon())) {
            tvFetchAll.setVisibility(View.VISIBLE);
            tvShowInvite.setBackgroundResource(R.drawable.ic_btn_uninvite);
            tvShowInvite.setTextColor(Color.parseColor("#666666"));
        } else {
            tvFetchAll.setVisibility(View.GONE);
            tvShowInvite.setBackgroundResource(R.drawable.ic_btn_invite);
            tvShowInvite.setTextColor(Color.parseColor("#BA780C"));
        }
        // resolverHeader runs after the detail is set, because it parses the total count from the
        // same object.
        mItemAdapter.setNewData(resolverHeader(mLieBianTicketDetail.getLogoUrlList()));
        mFriendAdapter.setNewData(mLieBianTicketDetail.getCouponDetailHistory());
    }

    /**
     * 根据邀请人数整理头像数据
     */
    private List<String> resolverHeader(List<String> list) {
        // Integer.parseInt throws NumberFormatException if the total is not a plain integer
        // string.
        int intNumber = Integer.parseInt(mLieBianTicketDetail.getTotalIncrementCoupon());

        List<String> mList = new ArrayList<>();
        // For total 8 this builds 5 default images plus the "more" image, 6 entries in all. For
        // total 3 it builds 3 default images.
        if (intNumber > 5) {
            //超过5个时显示5个头像加更多
            for (int i = 0; i < 5; i++) {
                mList.add("https://img.shop.example/increment/share_photo_icon.png");
            }
            mList.add("https://img.shop.example/increment/share_photo_more.png");
        } else {
            for (int i = 0; i < intNumber; i++) {
                mList.add("https://img.shop.example/increment/share_photo_icon.png");
            }
        }

        // Without server logos the placeholder list is returned as it is.
        if (list == null || list.size() == 0) {
            return mList;
        }
        // Real logos replace placeholders from the front and never the sixth "more" slot. Example:
        // total 8 with 3 logos gives 3 logos, 2 defaults and the more image.
        for (int i = 0; i < list.size() && i < 5; i++) {
            mList.set(i, list.get(i));
        }
        return mList;
    }

    @OnClick({R.id.toolbar_right_layout, R.id.tv_rules, R.id.tv_show_invite})
    public void onViewClicked(View view) {
        // Both guards apply to all three ids: rapid repeat taps are dropped, and so is any click
        // before the detail has loaded.
        if (fastClickAvoider.isFastClick() || mLieBianTicketDetail == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.toolbar_right_layout:
                OrderNavigator.openMyTasks(this);
                break;
            case R.id.tv_rules:
                showDialog(mLieBianTicketDetail.getIntegralExchangeTips());
                break;
            // Sharing is refused with a toast once the claimed count equals the total, using the
            // same string comparison as reDrawView.
            case R.id.tv_show_invite:
                //分享给好友 需要判断是否已经领取达上限 达上限 则toast 并不跳转
                if (mLieBianTicketDetail.getTotalIncrementCoupon().equals(mLieBianTicketDetail.getAlreadyIncrementCoupon())) {
                    showToast("领取人数已达上限，无法再次邀请好友");
                    return;
                }
                shareFriend("" + mLieBianTicketDetail.getCouponDetailId());
                break;
        }
    }

    /**
     * 弹出dialog
     */
    private void showDialog(String content) {
        ShareTicketFlowDialog mShareTicketDialog = new ShareTicketFlowDialog(this);
        mShareTicketDialog.setContent(content);
        mShareTicketDialog.show();
    }

    /**
     * 分享给好友
     *
     * @param couponDetailId 优惠券明细Id
     */
    private void shareFriend(String couponDetailId) {
        // The user info is loaded first because AppSession.getAgentId supplies the shareAgentId
        // parameter in the link built below.
        if (AppSession.userInfo == null) {
            AppSession.initUserInfo();
        }
        String url = AppSession.getBaseUrl() + "/coupon/vacToGet?couponDetailId=" + couponDetailId + "&shareAgentId=" + AppSession.getAgentId();
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle("在吗？给你塞了个礼物，记得来领哦！");
        shareContent.setContent("我正在参加星光商城积分活动，一起参与你也可以获得更多福利！");
        shareContent.setImageUrl("https://img.shop.example/increment/fission_share_logo.png");

        // The raw URL goes through ShareLinkGenerator before it is set as the share target, so
        // what the recipient gets is the generator's output, not url itself.
        shareContent.setTargetUrl(ShareLinkGenerator.generate(url));
        // These three platforms are what the share dialog offers. COPY_URL is the one that leads
        // to LINK_COPIED in mShareCallback.
        Platform[] platforms = new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE,
                Platform.COPY_URL};

        ShareDialog mDialog = new ShareDialog(mContext);
        mDialog.setTitle(Html.fromHtml("分享给好友"));
        ShareHelper.share(mContext, shareContent, platforms, mDialog, mShareCallback);
    }

    private void showShareSuccessDialog() {
        ShareTicketSuccessDialog mDialog = new ShareTicketSuccessDialog(this);
        mDialog.show();
    }
}
