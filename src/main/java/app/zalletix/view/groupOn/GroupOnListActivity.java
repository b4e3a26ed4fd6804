/*
 * Hosts four GroupOnItemListFragment pages, created with indices 0 to 3, in a ViewPager linked to
 * a TabLayout.
 */
package app.zalletix.view.groupOn;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.view.member.giftmoney.MyGiftMoneyFragmentPageAdapter;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能描述：拼团订单列表页
 */

public class GroupOnListActivity extends LdyBaseActivity {
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.vp_group_on)
    ViewPager mViewPager;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionToolbar(mToolbar, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_groupon_list;
    }

    @Override
    protected void onCreate() {
        // The toolbar is configured before immersion is applied to it.
        setU1cityBaseToolBar(mToolbar, "");
        setImmersion();
        initTabs();
    }

    private void initTabs() {
        // The title list and the fragment list are paired by position, so both hold four entries;
        // tab i shows the fragment from newInstance(i).
        String[] titles = {"", "", "", ""};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GroupOnItemListFragment.newInstance(0));
        fragments.add(GroupOnItemListFragment.newInstance(1));
        fragments.add(GroupOnItemListFragment.newInstance(2));
        fragments.add(GroupOnItemListFragment.newInstance(3));
        MyGiftMoneyFragmentPageAdapter pageAdapter = new MyGiftMoneyFragmentPageAdapter(getSupportFragmentManager(), Arrays.asList(titles), fragments);
        mViewPager.setAdapter(pageAdapter);
        // setupWithViewPager builds the tabs from the pager adapter, taking their titles from the
        // titles passed to it.
        mTabLayout.setupWithViewPager(mViewPager);
    }

}
