/*
 * Hosts the gift-money screen. It has a toolbar with back navigation, three tabbed list fragments
 * in a ViewPager, and a withdrawable-amount summary with buttons for withdrawing and for withdraw
 * records. loadData refreshes the summary from the server on every onResume, and onEvent applies
 * any GiftBagsEvent on the main thread. Both paths show the withdraw button only when isEnable is
 * "1" and fill in the amount and the first-bind tip. The activity registers with EventBus in
 * onCreateMvp and unregisters in onDestroy.
 */
package app.zalletix.view.member.giftmoney;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiManager;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.member.GiftBagsEvent;
import app.zalletix.model.javabean.member.IncomeGiftItemBean;
import app.zalletix.view.member.giftmoney.effect.EffectGiftFragment;
import app.zalletix.view.member.giftmoney.income.IncomeGiftFragment;
import app.zalletix.view.member.giftmoney.wait.WaitGiftFragment;
import app.zalletix.view.member.giftmoney.withdraw.WithDrawGiftActivity;
import app.zalletix.view.member.giftmoney.withdraw.record.WithDrawRecordActivity;

import butterknife.Bind;

import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGiftMoneyActivity extends LdyBaseMvpActivity<MyGiftMoneyContract.View,MyGiftMoneyPresenter> {
    private static final String TAG = MyGiftMoneyActivity.class.getSimpleName();

    private static final String DEFAULT_TITLE = "我的红包";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;//顶部标题

    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;


    @Bind(R.id.account_detail_main_tl)
    TabLayout mTlMain;

    @Bind(R.id.account_detail_main_vp)
    ViewPager mVpMain;

    @Bind(R.id.tv_enable_withdraw_money)
    TextView tvEnableWithdrawMoney;

    @Bind(R.id.tv_with_draw)
    TextView tvWithDraw;

    @Bind(R.id.tv_with_draw_record)
    TextView tvWithDrawRecord;

    @Bind(R.id.tv_first_band_tip)
    TextView tvFirstBandTip;

    @NonNull
    @Override
    public MyGiftMoneyPresenter createPresenter() {
        return new MyGiftMoneyPresenter(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_gift_money;
    }

    @Override
    protected void onCreateMvp() {
        EventBus.getDefault().register(this);
        setImmersion();
        initToolbar();
        initTabAndFragment();

        // This is the same view as the bound tvWithDraw field. loadData and onEvent may hide it,
        // and then it cannot be tapped.
        findViewById(R.id.tv_with_draw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyGiftMoneyActivity.this, WithDrawGiftActivity.class));
            }
        });

        findViewById(R.id.tv_with_draw_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyGiftMoneyActivity.this, WithDrawRecordActivity.class));
            }
        });

    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionToolbar(mToolbar, true);
    }

    private void initToolbar() {
        mTvPageTitle.setText(DEFAULT_TITLE);

        //返回监听
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化顶部Tab条和Fragment
     */
    private void initTabAndFragment() {
        //Tab和Fragment集
        List<Fragment> tabFrags = new ArrayList<>();
        // The order has to match the three titles from the presenter, because the pager pairs the
        // entries at the same position in both lists.
        tabFrags.add(new IncomeGiftFragment());
        tabFrags.add(new WaitGiftFragment());
        tabFrags.add(new EffectGiftFragment());

        //Tab条标题集
        List<String> tabTitles = getPresenter().getTabTitles();

        MyGiftMoneyFragmentPageAdapter tabFragAdapter = new MyGiftMoneyFragmentPageAdapter(getSupportFragmentManager(), tabTitles, tabFrags);
        mVpMain.setAdapter(tabFragAdapter);

        //将ViewPager和TabLayout关联上
        mTlMain.setupWithViewPager(mVpMain);
        // MODE_FIXED spreads the three tabs across the strip instead of letting them scroll.
        mTlMain.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in onCreateMvp, so EventBus stops delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, such as coming back from the withdraw screen,
        // so the summary follows the server.
        loadData();
    }

    //获取数据
    private void loadData() {
        // Only the summary fields of the response are read. Failures change nothing on screen.
        ApiManager.getInstance().getIncomeGiftList(0, "1", "1", new StandardCallback(mContext) {
            @Override
            public void onSuccess(ResponseResult httpResponse) throws Exception {
                IncomeGiftItemBean bean = JsonHelper.getInstance().fromJson(httpResponse.getResult(), IncomeGiftItemBean.class);
                if (bean != null) {
                    // isEnable is compared as text. Any value other than "1" hides the withdraw
                    // button.
                    if (bean.getIsEnable().equals("1")) {
                        tvWithDraw.setVisibility(View.VISIBLE);
                    } else {
                        tvWithDraw.setVisibility(View.GONE);
                    }
                    TextUtil.setText(tvEnableWithdrawMoney, bean.getEnableWithdrawCommission());
                    TextUtil.setText(tvFirstBandTip, bean.getFirstBandTip());
                }
            }

            @Override
            public void onFailure(int statusCode) {
            }

            @Override
            public void onError(ResponseResult httpResponse) {
                super.onError(httpResponse);
            }
        });
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the views can be changed here directly. The
     * update matches the one in loadData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftBagsEvent bagsEvent) {
        if (bagsEvent != null) {
            if (bagsEvent.getIsEnable().equals("1")) {
                tvWithDraw.setVisibility(View.VISIBLE);
            } else {
                tvWithDraw.setVisibility(View.GONE);
            }
            TextUtil.setText(tvEnableWithdrawMoney, bagsEvent.getEnableWithdrawCommission());
            TextUtil.setText(tvFirstBandTip, bagsEvent.getFirstBandTip());
        }

    }


}
