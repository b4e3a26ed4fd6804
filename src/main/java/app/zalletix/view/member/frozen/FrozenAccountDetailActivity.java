/*
 * Hosts the subsidy screen: a toolbar with a fixed title, a header with the frozen amount and its
 * description, and a pager with two tabs, pending subsidies and expired ones. Tab titles come from
 * the presenter, and the fragments are created here in matching order. The activity does not load
 * the header itself. The header is filled from FrozenViewEvent posts, which the pending tab sends
 * after each page it loads.
 */
package app.zalletix.view.member.frozen;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.member.FrozenViewEvent;
import app.zalletix.view.member.frozen.Effective.FrozenEffectiveFragment;
import app.zalletix.view.member.frozen.invalid.FrozenInvalidFragment;

import butterknife.Bind;

import com.u1city.androidframe.common.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我的补贴Main
 */
public class FrozenAccountDetailActivity extends LdyBaseMvpActivity<FrozenAccountDetailMainContract.View, FrozenAccountDetailPresenter> {
    private static final String TAG = FrozenAccountDetailActivity.class.getSimpleName();
    /**
     * Readable as "subsidy rewards"; it is set on the toolbar title at creation.
     */
    private static final String DEFAULT_TITLE = "补贴奖励";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;
    @Bind(R.id.account_detail_main_tl)
    TabLayout mTlMain;
    @Bind(R.id.account_detail_main_vp)
    ViewPager mVpMain;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_frozen_intro)
    TextView tvFrozenIntro;

    @NonNull
    @Override
    public FrozenAccountDetailPresenter createPresenter() {
        return new FrozenAccountDetailPresenter(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_frozen_account_detail;
    }

    @Override
    protected void onCreateMvp() {
        // Registered before the tabs and their fragments are set up, so events from the first load
        // reach the header. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setImmersion();
        initToolbar();
        initTabAndFragment();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionToolbar(mToolbar, true);
    }

    /*
    * 初始化Toolbar
     */
    private void initToolbar() {
        mTvPageTitle.setText(DEFAULT_TITLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon simply closes the screen.
                finish();
            }
        });
    }

    /*
    * 初始化页面tabLayout 和menuPage
     */
    private void initTabAndFragment() {
        // The order of this list must match the titles list: position 0 is the pending tab and
        // position 1 the expired tab, because the pager pairs them by index.
        List<Fragment> fragList = new ArrayList<>();
        fragList.add(new FrozenEffectiveFragment());
        fragList.add(new FrozenInvalidFragment());
        List<String> titlesList = getPresenter().getTabTitles();
        FrozenAccountDetailFragmentPageAdapter pageAdapter = new FrozenAccountDetailFragmentPageAdapter(getSupportFragmentManager()
                , titlesList, fragList);
        mVpMain.setAdapter(pageAdapter);
        mTlMain.setupWithViewPager(mVpMain);
        // Fixed mode spreads both tabs across the width instead of letting them scroll.
        mTlMain.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread, so the text views can be updated directly even when the post
     * comes from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FrozenViewEvent event) {
        if (event != null) {
            // The amount gets a "￥" prefix, for example an amount of 12.5 shows as "￥12.5".
            TextUtil.setText(tvMoney, "￥" + event.getFrozenAmount());
            TextUtil.setText(tvFrozenIntro, event.getFrozenAmountDesc());
        }
    }

}
