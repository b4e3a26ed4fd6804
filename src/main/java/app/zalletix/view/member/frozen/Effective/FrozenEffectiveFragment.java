/*
 * Shows the paged list of pending frozen subsidies inside one tab of the subsidy screen. The first
 * lazy load triggers an automatic pull-to-refresh, which asks the presenter for the first page,
 * while load-more asks for the following one. Each successful response either replaces or extends
 * the adapter's data, posts the frozen amount and its description on EventBus for the hosting
 * activity's header, and decides whether more pages remain. A failure closes the refresh and marks
 * load-more as failed.
 */
package app.zalletix.view.member.frozen.Effective;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.member.FrozenEffectiveItemBean;
import app.zalletix.model.javabean.member.FrozenViewEvent;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.module.common.ResponseResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：可使用补贴
 */
public class FrozenEffectiveFragment extends LdyBaseMvpFragment<FrozenEffectiveContract.View, FrozenEffectivePresenter> implements FrozenEffectiveContract.View {

    private static final String TAG = FrozenEffectiveFragment.class.getSimpleName();
    @Bind(R.id.account_detail_frag_srl)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.account_detail_frag_rv)
    RecyclerView mRvConsumptionMain;
    /**
     * Layout shown when the list has no rows. It only takes effect once a response or a failure
     * has arrived.
     */
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;

    FrozenEffectiveAdapter mConsumptionDetailAdapter;

    @NonNull
    @Override
    public FrozenEffectivePresenter createPresenter() {
        return new FrozenEffectivePresenter(getContext());
    }

    @Override
    protected void onViewCreatedMvp() {
        setImmersion();
        initView();
    }

    private void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvConsumptionMain.setLayoutManager(manager);
        mConsumptionDetailAdapter = new FrozenEffectiveAdapter(mContext, R.layout.item_frozen_effective);


        mRvConsumptionMain.setAdapter(mConsumptionDetailAdapter);
        mConsumptionDetailAdapter.setEmptyView(EMPTY_VIEW_RES_ID, mRvConsumptionMain);
        // The empty view stays off until the first response, so the placeholder does not appear
        // while the initial load is still running.
        mConsumptionDetailAdapter.isUseEmpty(false);
        // Load-more passes false, so the presenter keeps its page index and the result is
        // appended.
        mConsumptionDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadConsumptionDetailData(false);
            }
        },mRvConsumptionMain);


        // Keeps the list in place while the refresh header is pulled, and blocks touches on the
        // list until the refresh finishes.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh passes true, which resets the presenter's page index and replaces the
                // list.
                loadConsumptionDetailData(true);
            }
        });

    }

    /**
     * 加载账户的消费明细信息
     */
    private void loadConsumptionDetailData(boolean isRefresh) {
        // The second argument is always 1 here; which page is fetched depends on the page index
        // the presenter keeps.
        getPresenter().loadConsumptionPage(isRefresh, 1);
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_frozen_effective;
    }

    @Override
    protected void lazyLoadData() {
        // Starts the refresh, which fires the listener above and so performs the first load.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void getAccountConsumptionListSuccess(boolean isRefresh, FrozenEffectiveItemBean data) {

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Enabled from the first response on, so an empty result now shows the placeholder.
        mConsumptionDetailAdapter.isUseEmpty(true);
        // A null bean leaves the list untouched, and load-more is neither ended nor checked.
        if (data != null) {
            List<FrozenEffectiveItemBean.DataBean> consumptionDetailList = data.getData();

            if (isRefresh) {
                mConsumptionDetailAdapter.setNewData(consumptionDetailList);

            } else {
                mConsumptionDetailAdapter.addData(consumptionDetailList);
            }

            // The activity's header listens for this event. It is posted after every successful
            // page, so the shown total follows the latest response.
            FrozenViewEvent event = new FrozenViewEvent();
            event.setFrozenAmount(data.getFrozenAmount());
            event.setFrozenAmountDesc(data.getFrozenAmountDesc());
            EventBus.getDefault().post(event);

            List<FrozenEffectiveItemBean.DataBean> currentAccountConsumptionList = mConsumptionDetailAdapter.getData();

            // Example with a page size of 15 and a total of 20: the refresh brings 15 rows and 20
            // > 15, so the inherited checkLoadMore decides. The next page adds 5, the adapter then
            // holds 20 and 20 <= 20, so load-more ends with its end footer hidden. An empty page
            // also ends it.
            if (CollectionUtils.isEmpty(data.getData()) || data.getTotal() <= currentAccountConsumptionList.size()) {
                mConsumptionDetailAdapter.loadMoreEnd(true);
            } else {
                checkLoadMore(isRefresh, mConsumptionDetailAdapter, data.getTotal(), getPresenter().getPageSize());
            }

        }
    }


    @Override
    public void getDataError(ResponseResult t) {
        // Turns on the empty view, stops the refresh spinner and marks load-more as failed so the
        // footer offers a retry.
        mConsumptionDetailAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mConsumptionDetailAdapter.loadMoreFail();
    }

}
