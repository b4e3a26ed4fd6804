/*
 * Shows two pages of share coupons, general and new-user, in a ViewPager, each page an
 * AllTicketFragment created with type 0 or 1. Two custom tab headers sit above the pager, and
 * tapping one moves the pager. The pager's page-change listener recolours the tab text and toggles
 * the underlines, so taps and swipes share one styling path. The toolbar's right-hand entry opens
 * the task list through OrderNavigator. onCreate runs setImmersion and then initView, which
 * dereferences the bound views.
 */
package app.zalletix.view.integral.shareticket;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.OrderNavigator;

import butterknife.Bind;
import butterknife.OnClick;

import com.u1city.androidframe.common.click.FastClickAvoider;

import java.util.ArrayList;

public class AllShareTicketActivity extends LdyBaseActivity {

    @Bind(R.id.job_detail_pager)
    ViewPager jobDetailPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.tv_now_tab)
    TextView tvNowTab;
    @Bind(R.id.underline_now_tab)
    View underlineNowTab;
    @Bind(R.id.ll_now_tab)
    LinearLayout llNowTab;
    @Bind(R.id.tv_history_tab)
    TextView tvHistoryTab;
    @Bind(R.id.underline_history_tab)
    View underlineHistoryTab;
    @Bind(R.id.ll_history_tab)
    LinearLayout llHistoryTab;

    /**
     * Built in initView; its getItem serves the fragments from the list below rather than creating
     * new ones.
     */
    private MyPagerAdapter adapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles ("general coupon", "new-user coupon"). The adapter's page count is this array's
     * length, so it must stay equal to the size of fragments or getItem will index past the list.
     */
    private String[] tabTitle = new String[]{"通用券", "新人券"};
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionToolbar(toolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_all_share_ticket;
    }

    @Override
    protected void onCreate() {
        this.setImmersion();
        initView();
    }

    public void initView() {
        setU1cityBaseToolBar(toolbar, "全部");
        toolbarRightTv.setText("我的任务");
        toolbarRightTv.setVisibility(View.VISIBLE);
        // The list index equals both the page position and the type passed in: page 0 is type 0,
        // page 1 is type 1.
        fragments.add(AllTicketFragment.newInstance(0));
        fragments.add(AllTicketFragment.newInstance(1));
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        jobDetailPager.setAdapter(adapter);
        // Page 0 is already current, and the listener is only added after this call, so the tab
        // styling on first show is not set by onPageSelected.
        jobDetailPager.setCurrentItem(0);
        jobDetailPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the first tab in the accent colour and shows its
                // underline; any other position, in practice 1, highlights the second. INVISIBLE
                // keeps the hidden underline's space, so the tabs do not shift.
                if (position == 0) {
                    tvNowTab.setTextColor(Color.parseColor("#F0422E"));
                    tvHistoryTab.setTextColor(Color.parseColor("#9A9A9A"));
                    underlineNowTab.setVisibility(View.VISIBLE);
                    underlineHistoryTab.setVisibility(View.INVISIBLE);
                } else {
                    tvNowTab.setTextColor(Color.parseColor("#9A9A9A"));
                    tvHistoryTab.setTextColor(Color.parseColor("#F0422E"));
                    underlineNowTab.setVisibility(View.INVISIBLE);
                    underlineHistoryTab.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.ll_now_tab, R.id.ll_history_tab, R.id.toolbar_right_layout})
    public void onViewClicked(View view) {
        // Clicks here have already gone through the binder's debouncing listener; fastClickAvoider
        // adds its own check and drops the click when it reports one as too soon.
        if (fastClickAvoider.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_now_tab:
                // Only moves the pager; the tab colours change through onPageSelected.
                jobDetailPager.setCurrentItem(0);
                break;
            case R.id.ll_history_tab:
                jobDetailPager.setCurrentItem(1);
                break;
            case R.id.toolbar_right_layout:
                OrderNavigator.openMyTasks(this);
                break;
        }
    }

    /**
     * Hands the prebuilt fragments to the pager by position and takes the titles from tabTitle.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle[position];
        }

        @Override
        public int getCount() {
            return tabTitle.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
