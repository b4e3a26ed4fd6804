/*
 * Shows the user's share bonus screen: a title bar, a withdrawable balance with withdraw and
 * record buttons, and a three-tab pager of bonus lists. onCreateMvp builds the toolbar and tabs
 * and wires both buttons to open their activities. Each onResume queries the withdrawal info, so
 * the balance, the withdraw button and the tip text refresh whenever the screen returns to the
 * foreground, including after the withdrawal screens close. The presenter supplies only the tab
 * titles. Each list fragment loads its own data.
 */
package app.zalletix.view.sharemoney;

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
import app.zalletix.model.javabean.member.WithDrawCustomerInfo;
import app.zalletix.view.sharemoney.effect.ShareEffectGiftFragment;
import app.zalletix.view.sharemoney.income.ShareIncomeGiftFragment;
import app.zalletix.view.sharemoney.wait.ShareWaitGiftFragment;
import app.zalletix.view.sharemoney.withdraw.ShareWithDrawGiftActivity;
import app.zalletix.view.sharemoney.withdraw.record.ShareWithDrawRecordActivity;

import butterknife.Bind;

import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的赚钱奖金
 */

public class MyShareMoneyActivity extends LdyBaseMvpActivity<MyShareMoneyContract.View, MyShareMoneyPresenter> {
    private static final String TAG = MyShareMoneyActivity.class.getSimpleName();
    private static final String DEFAULT_TITLE = "燕麦奖金";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;
    //分类
    @Bind(R.id.account_detail_main_tl)
    TabLayout mTlMain;
    //分类详情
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
    public MyShareMoneyPresenter createPresenter() {
        return new MyShareMoneyPresenter(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_share_money;
    }

    @Override
    protected void onCreateMvp() {
        // Immersion is applied first because it adjusts mToolbar, which the binder has already
        // set.
        setImmersion();
        initToolbar();
        initTabAndFragment();
        // The listeners are attached through findViewById on the same ids that are bound to
        // tvWithDraw and tvWithDrawRecord.
        findViewById(R.id.tv_with_draw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyShareMoneyActivity.this,ShareWithDrawGiftActivity.class));
            }
        });
        findViewById(R.id.tv_with_draw_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyShareMoneyActivity.this,ShareWithDrawRecordActivity.class));
            }
        });
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionToolbar(mToolbar, true);
    }

    private void initToolbar() {
        mTvPageTitle.setText(DEFAULT_TITLE);
        // The navigation icon closes this activity and returns to the previous screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fragments are paired with titles by position, so their order must match the presenter's
     * title list. Position 0 gets the income fragment, position 1 the waiting fragment and
     * position 2 the expired fragment, with the first, second and third titles. The adapter's page
     * count comes from the title list.
     */
    private void initTabAndFragment() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ShareIncomeGiftFragment());
        fragmentList.add(new ShareWaitGiftFragment());
        fragmentList.add(new ShareEffectGiftFragment());
        List<String> titleList = getPresenter().getTabTitles();
        MyShareMoneyFragmentPageAdapter adapter = new MyShareMoneyFragmentPageAdapter(getSupportFragmentManager(), titleList, fragmentList);
        mVpMain.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page and takes each tab's label from
        // getPageTitle, so the tabs need no separate labelling.
        mTlMain.setupWithViewPager(mVpMain);
        mTlMain.setTabMode(TabLayout.MODE_FIXED);//设置TabLayout的模式
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreateMvp means every return to this screen fetches the
        // balance again.
        loadData();
    }

    private void loadData() {
        ApiManager.getInstance().getWithdrawCustomerInfo(new StandardCallback(mContext) {
            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onResult(ResponseResult result) throws Exception {
                // The response body is parsed into WithDrawCustomerInfo only to read the enable
                // flag. A null parse leaves every view unchanged.
                WithDrawCustomerInfo drawCustomerInfo= com.u1city.androidframe.utils.json.JsonHelper.getInstance().fromJson(result.getResult(), WithDrawCustomerInfo.class);
                if (drawCustomerInfo!=null){
                    //是否可提现
                    if (drawCustomerInfo.getIsEnable().equals("1")){
                        tvWithDraw.setVisibility(View.VISIBLE);
                    }else {
                        tvWithDraw.setVisibility(View.GONE);
                    }
                    //可提现金额
                    TextUtil.setText(tvEnableWithdrawMoney,result.getString("enableWithdrawCommission"));
                    //第一次绑定文案
                    TextUtil.setText(tvFirstBandTip,result.getString("WithdrawCommissionDesc"));
                }

            }
            @Override
            public void onFailure(ResponseResult result) {
                super.onFailure(result);
            }
        });
    }
}
