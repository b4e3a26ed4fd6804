/*
 * Shows one page of share coupons that can be bought with points, loaded through
 * AllTicketPresenter into a pull-to-refresh, load-more list. A refresh, started by lazyLoadData's
 * autoRefresh or by a pull, calls queryData(true), and reaching the list end calls
 * queryData(false). The presenter answers through the two contract callbacks, which replace or
 * extend the adapter data and re-enable pull-to-refresh. The latest response is kept so a tapped
 * coupon can be checked against the user's available points. That check opens either a
 * confirm-exchange dialog or a failure dialog.
 */
package app.zalletix.view.integral.shareticket;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.LieBianTicket;
import app.zalletix.view.customView.ExchangeTicketFailDialog;
import app.zalletix.view.customView.ShareTicketExchangeDialog;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.common.util.NumberUtil;
import com.u1city.androidframe.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class AllTicketFragment extends LdyBaseMvpFragment<AllTicketContract.View, AllTicketPresenter> implements AllTicketContract.View {

    /**
     * Bundle key for the page type; the value stored under it is an int even though the key is a
     * string.
     */
    private final static String POINT_TYPE = "0";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.tv_all_ticket_tips)
    TextView tvAllTicketTips;

    /**
     * 0 or 1 as given to newInstance; stays 0 when no arguments are set.
     */
    private int mPointType;
    private AllTicketDetailAdapter mAdapter;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Last response from the presenter; its available point count is read on every item tap.
     */
    private LieBianTicket mLieBianTicket;

    public static AllTicketFragment newInstance(int pointType) {
        AllTicketFragment mFragment = new AllTicketFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt(POINT_TYPE, pointType);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_all_ticket;
    }

    @Override
    protected void lazyLoadData() {
        // Starts a refresh through the listener set in initView, so initView must have run first.
        mRefreshLayout.autoRefresh();
    }

    @NonNull
    @Override
    public AllTicketPresenter createPresenter() {
        return new AllTicketPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        if (getArguments() != null) {
            mPointType = getArguments().getInt(POINT_TYPE);
        }
        initView();
    }

    public void initView() {
        // Type 0 shows the rule that any user may claim; any other type shows the rule that only
        // unregistered users may claim.
        if (mPointType == 0) {
            TextUtil.setText(tvAllTicketTips, "通用裂变劵领取用户无限制规则");
        } else {
            TextUtil.setText(tvAllTicketTips, "新人劵仅可邀请未注册过优品商城的用户领取");
        }
        MaterialHeader header = new MaterialHeader(mContext);
        header.setColorSchemeColors(ResourceUtil.getColor(R.color.main_color));
        header.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Touches on the content are blocked while a refresh runs.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the type as text, so 1 becomes "1".
        mAdapter = new AllTicketDetailAdapter(R.layout.item_all_ticket, "" + mPointType);
        mAdapter.openLoadAnimation();
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ImageView mIvEmptyView = view.findViewById(R.id.empty_view_iv);
        mIvEmptyView.setImageResource(R.drawable.empty_image_ticket);
        TextView mTvEmptyView = view.findViewById(R.id.empty_view_tv);
        mTvEmptyView.setText("暂无券哦~");
        mAdapter.setEmptyView(view);
        // Hides the empty view until a refresh returns no coupons, so the "no coupons" view does
        // not show before the first load.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!fastClickAvoider.isFastClick()) {
                    LieBianTicket.AvailableExchageListBean item = mAdapter.getItem(position);
                    // The cost is parsed from text. With 50 points available and a cost of "80",
                    // 50 < 80 opens the failure dialog. A cost of "30" opens the confirmation with
                    // "30" in its text and the record id.
                    if (mLieBianTicket.getAvailablePoint() < NumberUtil.toInt(item.getExchagePointNum())) {
                        showExchangeFailDialog();
                    } else {
                        showExchangeDialog("您将使用" + item.getExchagePointNum() + "积分能兑换裂变券", "" + item.getRecordId());
                    }
                }

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh stays off while a page is loading; both result callbacks turn it
                // back on.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
    }

    public void queryData(boolean mRefresh) {
        // The request type is one more than the page type: page 0 asks for 1, page 1 for 2.
        getPresenter().loadExchangeList(mRefresh, mPointType + 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void getLieBianCouponPointExchaneListFinish(boolean isRefresh, LieBianTicket exchaneList) {
        // Re-enables the refresh that a load-more turned off and ends any running refresh
        // animation.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mLieBianTicket = exchaneList;
        List<LieBianTicket.AvailableExchageListBean> availableExchageList = exchaneList.getAvailableExchageList();
        // An empty later page ends loading more. Only an empty refresh clears the list and shows
        // the empty view.
        if (CollectionUtils.isNotEmpty(availableExchageList)) {
            if (isRefresh) {
                mAdapter.setNewData(availableExchageList);
            } else {
                mAdapter.addData(availableExchageList);
            }
            // The server total and the presenter's page size go to checkLoadMore, which decides on
            // the next page.
            checkLoadMore(isRefresh, mAdapter, exchaneList.getTotal(), getPresenter().getPageSize());
        } else {
            if (isRefresh) {
                mAdapter.setNewData(new ArrayList<>());
                // Turns on the empty view that initView hid.
                mAdapter.isUseEmpty(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void getLieBianCouponPointExchaneListError() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Marks the pending load-more as failed; the list already shown is kept.
        mAdapter.loadMoreFail();
    }

    private void showExchangeDialog(String content, String recordId) {
        // mContext is cast to Activity, so the fragment must be hosted with an Activity as its
        // context.
        ShareTicketExchangeDialog exchangeDialog = new ShareTicketExchangeDialog((Activity) mContext, recordId);
        exchangeDialog.setContent(content);
        exchangeDialog.show();
    }

    private void showExchangeFailDialog() {
        ExchangeTicketFailDialog exchangeFailDialog = new ExchangeTicketFailDialog((Activity) mContext);
        exchangeFailDialog.show();
    }

}
