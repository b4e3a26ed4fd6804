/*
 * Screen for exchanging points for share tickets. Each onResume starts two independent requests: a
 * ticket request whose response is stored in mLieBianTicket and then rebuilds the task row, the
 * phone carousel and the exchange list, and a red-package request that may pop a wallet dialog.
 * Every click handler reads mLieBianTicket as the shared state. In the list, an exchange button
 * compares available points with the item's cost and opens either the exchange dialog or the
 * failure dialog. The toolbar and text buttons go through onViewClicked.
 */
package app.zalletix.view.integral.shareticket;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiManager;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.OrderNavigator;
import app.zalletix.model.javabean.LieBianTicket;
import app.zalletix.view.customView.ExchangeTicketFailDialog;
import app.zalletix.view.customView.ExchangeTicketWalletDialog;
import app.zalletix.view.customView.ShareTicketExchangeDialog;
import app.zalletix.view.customView.ShareTicketFlowDialog;
import app.zalletix.view.customizedView.RollingCarouselView;
import app.zalletix.view.customizedView.ShareSuccessView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.common.util.NumberUtil;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

public class ShareTicketActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar_iv_left)
    ImageView toolbarIvLeft;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.roll_share_view)
    RollingCarouselView rollShareView;
    @Bind(R.id.tv_toSee)
    TextView tvToSee;
    @Bind(R.id.tv_uncomplete_job)
    TextView tvUncompleteJob;
    @Bind(R.id.rv_share_ticket)
    RecyclerView rvShareTicket;
    @Bind(R.id.tv_show_share_more)
    TextView tvShowShareMore;
    @Bind(R.id.ll_show_uncomplete_job)
    LinearLayout llShowUncompleteJob;

    /**
     * Stays null until the first ticket response arrives, and each later response replaces it
     * wholesale.
     */
    private LieBianTicket mLieBianTicket;
    /**
     * Recreated on every initView, so each refresh installs a fresh adapter.
     */
    private ShareTicketOverviewAdapter mAdapter;

    /**
     * One instance is shared by onViewClicked and the list's exchange button, so a click on either
     * one throttles the other.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_share_ticket;
    }

    /**
     * Reads toolbar and tvToSee, so the bound fields must already be set when this hook runs.
     */
    @Override
    protected void onCreate() {
        initTitle();
        // setFlags replaces every paint flag with underline alone. The next line then adds
        // anti-aliasing back on top.
        tvToSee.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvToSee.getPaint().setAntiAlias(true);
    }

    /**
     * Runs each time the screen returns to the foreground, for example after visiting the task or
     * share-more screens. The ticket data reloads, and a wallet dialog appears again on each
     * resume while the red-package count stays nonzero.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Like refreshData, but it passes "1" as the first argument and shows a loading indicator.
     * Whichever callback finishes first dismisses it.
     */
    private void loadData(){
        showRequestLoading();
        // The two requests are independent, and their callbacks may arrive in either order.
        ApiManager.getInstance().getLieBianTicket("1", "1", "4", new StandardCallback(mContext, true) {
            @Override
            public void onResult(ResponseResult result) throws Exception {
                dismissRequestLoading();
                mLieBianTicket = JsonHelper.getInstance().fromJson(result.getResult(), LieBianTicket.class);
                initView();
            }

            @Override
            public void onError(int errorCode) {
                dismissRequestLoading();
            }
        });
        ApiManager.getInstance().getRedPackageInfo(new StandardCallback(mContext, true) {
            @Override
            public void onResult(ResponseResult result) throws Exception {
                dismissRequestLoading();

                // A count of 0 shows nothing. A count of 2 shows the wallet dialog with the amount
                // string and a tip naming 2 red packets.
                int count = result.getInt("count");
                String amount = result.getString("redPackageAmount");
                if (count != 0)
                    showWalletDialog(amount, count);
            }

            @Override
            public void onError(int errorCode) {
                dismissRequestLoading();
            }
        });
    }

    private void refreshData() {
        // Failures are ignored, so the previous mLieBianTicket and views stay on screen.
        ApiManager.getInstance().getLieBianTicket("0", "1", "4", new StandardCallback(mContext, true) {
            @Override
            public void onResult(ResponseResult result) throws Exception {
                mLieBianTicket = JsonHelper.getInstance().fromJson(result.getResult(), LieBianTicket.class);
                initView();
            }

            @Override
            public void onError(int errorCode) {

            }
        });
        ApiManager.getInstance().getRedPackageInfo(new StandardCallback(mContext, true) {
            @Override
            public void onResult(ResponseResult result) throws Exception {

                int count = result.getInt("count");
                String amount = result.getString("redPackageAmount");
                if (count != 0)
                    showWalletDialog(amount, count);
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    private void initView() {
        tvToSee.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvToSee.getPaint().setAntiAlias(true);
        // Appending "" turns the int into text. Passing the int directly would make setText treat
        // it as a string resource id.
        tvUncompleteJob.setText(mLieBianTicket.getTaskCount() + "");
        // A count of 0 hides the whole row, while 3 shows the row with "3".
        if (mLieBianTicket.getTaskCount() == 0) {
            llShowUncompleteJob.setVisibility(View.GONE);
        } else {
            llShowUncompleteJob.setVisibility(View.VISIBLE);
        }
        initRollingCustomer();
        initRv();
    }

    private void initRv() {
        // A new layout manager and adapter are built on every call, replacing whatever the
        // previous response set up.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvShareTicket.setLayoutManager(manager);
        rvShareTicket.setNestedScrollingEnabled(false);
        mAdapter = new ShareTicketOverviewAdapter(R.layout.item_my_share_ticket);
        mAdapter.openLoadAnimation();
        // Inflated without a parent, so the layout params of the XML root are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ImageView emptyIv = view.findViewById(R.id.empty_view_iv);
        emptyIv.setImageResource(R.drawable.empty_image_article);
        TextView emptyTv = view.findViewById(R.id.empty_view_tv);
        emptyTv.setText("暂无活动券，先去其他地方逛逛吧！");
        mAdapter.setEmptyView(view);
        // Turns the empty view off, so an empty exchange list shows nothing rather than the
        // message set above.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the exchange button inside an item is handled; other child clicks fall
                // through to default.
                switch (view.getId()) {
                    case R.id.tv_share_exchange:
                        if (!fastClickAvoider.isFastClick()) {
                            LieBianTicket.AvailableExchageListBean listBean = mAdapter.getItem(position);
                            // An empty point string counts as 0. Having exactly the required points
                            // is enough.
                            // For example, 100 available against a cost of 100 proceeds to the
                            // exchange dialog.
                            if (mLieBianTicket.getAvailablePoint() < NumberUtil.toInt(listBean.getExchagePointNum())) {
                                showExchangeFailDialog();
                                return;
                            }
                            // The point cost is shown in the dialog text, and the record id is
                            // converted to a String for the dialog constructor.
                            showExchangeDialog("您将使用" + listBean.getExchagePointNum() + "积分能兑换裂变券", listBean
                                    .getRecordId() + "");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        rvShareTicket.setAdapter(mAdapter);
        mAdapter.setNewData(mLieBianTicket.getAvailableExchageList());
    }

    private void initTitle() {
        setU1cityBaseToolBar(toolbar, "乐享裂变券");
        toolbarRightTv.setText("我的任务");
        toolbarRightTv.setVisibility(View.VISIBLE);
        getImmersion().setImmersionToolbar(toolbar, true);
    }

    /**
     * These ids must match the listeners the view binder attaches, or those buttons never reach
     * this method.
     */
    @OnClick({R.id.toolbar_right_layout, R.id.toolbar_iv_left, R.id.ll_show_uncomplete_job, R.id.tv_share_rules,
            R.id.tv_share_flows, R.id.tv_show_share_more})
    public void onViewClicked(View view) {
        // Every button here but the back arrow does nothing until a ticket response has set
        // mLieBianTicket.
        if (fastClickAvoider.isFastClick() || null == mLieBianTicket && view.getId() != R.id.toolbar_iv_left) {
            return;
        }
        switch (view.getId()) {
            // The toolbar's right button and the unfinished-task row open the same task screen.
            case R.id.toolbar_right_layout:
            case R.id.ll_show_uncomplete_job:
                OrderNavigator.openMyTasks(this);
                break;
            case R.id.toolbar_iv_left:
                finishAnimation();
                break;
            case R.id.tv_share_rules:
                // Missing or empty tips show a toast instead of an empty dialog.
                if (TextUtil.isEmpty(mLieBianTicket.getIntegralExchangeTips())) {
                    showToast("暂无相关裂变券规则说明");
                } else {
                    showDialog(mLieBianTicket.getIntegralExchangeTips(), R.drawable.ic_share_ticket_dialog_title);
                }
                break;
            case R.id.tv_share_flows:
                if (TextUtil.isEmpty(mLieBianTicket.getIntegralRegulationsTips())) {
                    showToast("暂无相关裂变券玩法说明");
                } else {
                    showFlowDialog(mLieBianTicket.getIntegralRegulationsTips(), R.drawable
                            .ic_share_ticket_dialog_flow);
                }
                break;
            case R.id.tv_show_share_more:
                OrderNavigator.openShareMore(this);
                break;
            default:
                break;
        }
    }

    private void initRollingCustomer() {
        List<View> list = new ArrayList<>();
        List<String> alreadyGetPhones = mLieBianTicket.getAlreadyGetPhones();
        // The carousel is shown only when at least one phone entry exists; null or empty hides it.
        if(alreadyGetPhones != null && alreadyGetPhones.size() > 0) {
            for (int i = 0; i < alreadyGetPhones.size(); i++) {
                ShareSuccessView shareTv = new ShareSuccessView(this);
                // Each entry fills the carousel in both width and height.
                shareTv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                shareTv.setContent(alreadyGetPhones.get(i));
                list.add(shareTv);
            }
            // Made visible before the views are set, so the carousel receives them while already
            // shown.
            rollShareView.setVisibility(View.VISIBLE);
            rollShareView.setViews(list);
        } else {
            rollShareView.setVisibility(View.GONE);
        }
    }

    /**
     * titleIconId is a drawable resource id. It is passed to setTitleIv as the dialog's title
     * image.
     */
    private void showDialog(String content, int titleIconId) {
        ShareTicketFlowDialog shareDialog = new ShareTicketFlowDialog(this);
        shareDialog.setContent(content);
        shareDialog.setTitleIv(titleIconId);
        shareDialog.show();
    }

    /**
     * Builds the same dialog class as showDialog. The two differ only in the title drawable each
     * caller passes.
     */
    private void showFlowDialog (String content, int titleIconId) {
        ShareTicketFlowDialog shareFlowDialog = new ShareTicketFlowDialog(this);
        shareFlowDialog.setContent(content);
        shareFlowDialog.setTitleIv(titleIconId);
        shareFlowDialog.show();
    }

    private void showExchangeDialog(String content, String recordId) {
        // The record id is passed in at construction, while the prompt text is set afterwards.
        ShareTicketExchangeDialog exchangeDialog = new ShareTicketExchangeDialog(this, recordId);
        exchangeDialog.setContent(content);
        exchangeDialog.show();
    }

    private void showExchangeFailDialog() {
        ExchangeTicketFailDialog failDialog = new ExchangeTicketFailDialog(this);
        failDialog.show();
    }

    /**
     * The money string is shown as received, and count is inserted into the tip text.
     */
    private void showWalletDialog(String money, int count) {
        ExchangeTicketWalletDialog walletDialog = new ExchangeTicketWalletDialog(this);
        walletDialog.setMoneyWallet(money);
        walletDialog.setTvWalletTip("您收到"+ count +"个现金红包，请在【我的钱包 】中查看");
        walletDialog.show();
    }
}
