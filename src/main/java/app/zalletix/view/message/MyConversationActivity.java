/*
 * Shows the user's chat contacts as a swipeable list built from IM conversations, with
 * pull-to-refresh and a per-row delete. checkRc is the common entry point on resume, on pull-down
 * and on each IM message-count event. It either loads conversations at once or first gets a
 * connection, through reconnect with a cached token or by asking the presenter for one. Loaded
 * conversations and the last known coordinates go to the presenter, whose answer arrives in
 * GetGuiderInfoByGuiderId, which orders the guiders and fills the adapter. Empty or failed loads
 * and a list emptied by deleting show a lazily inflated empty view.
 */
package app.zalletix.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiManager;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.sdk.IM.ImMessageEvent;
import app.zalletix.sdk.lbs.LbsManager;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.rongyun.RongYunManager;
import app.zalletix.utils.AppUtils;
import app.zalletix.view.customView.SlideRecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.androidframe.common.handler.UiHandler;
import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.rongcloud.RongConversationManager;
import com.u1city.rongcloud.event.RongMessageNumEvent;
import com.u1city.rongcloud.listener.IRongConnCallback;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Collections;
import java.util.List;

import moncity.amapcenter.AmapLocation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyConversationActivity extends LdyBaseMvpActivity<SystemMsgContract.View, ConversationPresenter> implements View.OnClickListener, SystemMsgContract.View {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_ex)
    SlideRecyclerView mainEx;
    @Bind(R.id.main_layout)
    SmartRefreshLayout mainLayout;
    private ConversationListAdapter adapter;
    private UiHandler handler = new UiHandler();
    private boolean isPause;
    private View emptyView;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_conversation;
    }

    @Override
    protected void onCreateMvp() {
        // Views must be bound before setImmersion, initTitle and initRecycleView touch the toolbar
        // and list.
        ButterKnife.bind(this);
        // Registering lets the two @Subscribe methods below receive events on the main thread;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        getWindow().setBackgroundDrawable(null);
        setImmersion();
        initTitle();
        initRecycleView();
    }

    @NonNull
    @Override
    public ConversationPresenter createPresenter() {
        return new ConversationPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        MobclickAgent.onResume(this);
        // GetGuiderInfoByGuiderId reads AppSession.userInfo.getGuiderId(), so the session user is
        // initialised when null before checkRc can lead there.
        if (AppSession.userInfo == null) {
            AppSession.initUserInfo();
        }
        checkRc();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionToolbar(toolbar, true);
    }

    private void initTitle() {
        toolbarTitle.setText("我的联系人");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mainEx.setLayoutManager(manager);
        adapter = new ConversationListAdapter(this);
        mainEx.setAdapter(adapter);
        // The header does not push the list down, and the list ignores touches while a refresh
        // runs.
        mainLayout.setEnableHeaderTranslationContent(false);
        mainLayout.setDisableContentWhenRefresh(true);
        mainLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down repeats the whole connect-then-load check, not just the conversation
                // load.
                checkRc();
            }
        });

        // Location is requested once here. The callback stores non-null results in latitude and
        // longitude, which hold their default 0.0 until then, and getConversationData sends
        // whatever values they have at the time it runs.
        LbsManager.init();
        LbsManager.requestLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(AmapLocation locationData) {
                if (null != locationData) {
                    latitude = locationData.getLatitude();
                    longitude = locationData.getLongitude();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The guider id is passed as a string chat target.
                RongYunManager.getInstance().startChat(MyConversationActivity.this, "" + MyConversationActivity.this.adapter.getData().get(position).getGuiderId());
            }

        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GuideBean target = MyConversationActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_item_message_delete:
                        if (!TextUtil.isEmpty("" + target.getGuiderId())) {
                            // The IM conversation is removed under the same string id used to open
                            // the chat. The row is then dropped from the adapter's data and only
                            // that position is animated out, and the empty view appears once the
                            // last row is gone.
                            RongConversationManager.getInstance().removeConversation("" + target.getGuiderId());
                            MyConversationActivity.this.adapter.getData().remove(position);
                            MyConversationActivity.this.adapter.notifyItemRemoved(position);
                            if (CollectionUtils.isEmpty(MyConversationActivity.this.adapter.getData())) {
                                setEmptyView();
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void reconnect(String token) {
        // All three outcomes hide the loading indicator, but only a successful connection goes on
        // to load conversations.
        RongYunManager.getInstance().connect(token, new IRongConnCallback() {
            @Override
            public void onSuccess(String s) {
                dismissRequestLoading();
                getConversationData();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                dismissRequestLoading();
            }

            @Override
            public void onTokenIncorrect() {
                dismissRequestLoading();
            }
        });
    }

    /**
     * While the IM client reports a connection, conversations are loaded directly. Otherwise the
     * cached token decides what happens: an empty token sends the presenter to fetch one; any
     * other token is used to connect before loading.
     */
    private void checkRc() {
        if (!RongYunManager.getInstance().isConnected()) {
            String token = AppUtils.getCachedRongToken();
            if ("".equals(token)) {
                getPresenter().fetchGuiderInfo();
            } else {
                reconnect(token);
            }
        } else {
            getConversationData();
        }
    }

    private void getConversationData() {
        // Empty and failed loads end the refresh here and show the empty view. A non-empty list
        // goes to the presenter with the coordinates, and the refresh is ended later in
        // GetGuiderInfoByGuiderId or onError.
        RongConversationManager.getInstance().getConversationLoader().loadConversations(new RongConversationManager.OnRongConversationListener() {
            @Override
            public void getConversationListSuccess(List<Conversation> conversations) {
                if (!CollectionUtils.isEmpty(conversations)) {
                    getPresenter().fetchGuiderInfoByConversations(conversations, longitude, latitude);
                } else {
                    mainLayout.finishRefresh();
                    setEmptyView();
                }
            }

            @Override
            public void getConversationListFail() {
                mainLayout.finishRefresh();
                setEmptyView();
            }
        });
    }

    private void setEmptyView() {
        adapter.isUseEmpty(true);
        // The empty view is inflated once and reused; its image and text are set again on every
        // call.
        if (null == emptyView) {
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        }
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无联系人");
        adapter.setEmptyView(emptyView);
    }

    private double latitude;
    private double longitude;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the exit animation and still passes the key to super, so the default back
        // handling goes on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreateMvp. Pending API requests tied to
        // this activity are cancelled, and a broadcast with action ACTION_REFRESH_ME goes out;
        // views are unbound last.
        EventBus.getDefault().unregister(this);
        ApiManager.getInstance().cancelRequests(this);
        sendBroadcast(new Intent("ACTION_REFRESH_ME"));
        ButterKnife.unbind(this);
    }

    private boolean hasGuilder;

    @Override
    public void GetGuiderInfoByGuiderId(List<GuideBean> guideBean) {
        // The refresh and loading indicators end before the data is examined, so they stop even
        // when the list comes back empty.
        mainLayout.finishRefresh(true);
        dismissRequestLoading();
        if (!CollectionUtils.isEmpty(guideBean)) {
            // move the current user's own guider to the top of the list
            for (int i = 0; i < guideBean.size(); i++) {
                // An entry matches when its id, with any "dg_" removed, equals the session user's
                // guider id, and it is swapped into slot 0. Example: user id 7 and entries [dg_3,
                // dg_7, dg_5]; index 1 matches and the list becomes [dg_7, dg_3, dg_5]. With
                // several matches the last one ends up first.
                if (TextUtils.equals((guideBean.get(i).getGuiderId() + "").replace("dg_", ""), AppSession.userInfo.getGuiderId() + "")) {
                    if (0 == i) {
                        continue;
                    }
                    Collections.swap(guideBean, i, 0);
                }
            }
        }
        // setNewData replaces all rows, and the empty view is shown when nothing remains.
        adapter.setNewData(guideBean);
        if (CollectionUtils.isEmpty(adapter.getData())) {
            setEmptyView();
        }
    }

    @Override
    public void onError() {
        // Only the refresh indicator stops; rows already shown stay as they are.
        mainLayout.finishRefresh(true);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void refreshMessageNum(ImMessageEvent messageEvent) {
        if (null == messageEvent || !AppUtils.isMessageNumEnabled()) {
            return;
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onRcMessageNumEvent(RongMessageNumEvent event) {
        // Every non-null RongMessageNumEvent reruns checkRc, reloading the contact list.
        if (null != event) {
            checkRc();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
