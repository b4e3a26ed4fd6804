/*
 * Hosts two task lists in a ViewPager, the current tasks at page 0 and the history at page 1,
 * switched with two custom tab views. Each page is a fragment built once in initView with its
 * point type equal to its page index. A tab click moves the pager, and the page change listener
 * restyles both tabs, so tapping and swiping share one styling path. The tab look for the first
 * page comes from the layout, because the listener is attached only after page 0 is already set.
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

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;

public class MyShareJobActivity extends LdyBaseActivity {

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
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.job_detail_pager)
    ViewPager jobDetailPager;
    private MyPagerAdapter adapter;

    /**
     * The list index is both the page position and the fragment's point type, so the order of adds
     * matters.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private String[] tabTitle = new String[]{"当前", "历史"};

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
        return R.layout.activity_my_share_job;
    }

    @Override
    protected void onCreate() {
        // Immersion is applied before the toolbar is given its title in initView.
        setImmersion();
        initView();
    }

    public void initView() {
        setU1cityBaseToolBar(toolbar, "我的任务");
        fragments.add(MyJobFragment.newInstance(0));
        fragments.add(MyJobFragment.newInstance(1));
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        jobDetailPager.setAdapter(adapter);
        // Setting page 0 before the listener is added fires no callback, so the first tab's
        // initial style must already match the layout.
        jobDetailPager.setCurrentItem(0);

        jobDetailPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the current tab; any other position highlights the history
                // tab, which fits only the two pages here.
                if (position == 0) {
                    llNowTab.setBackgroundResource(R.drawable.bg_job_tabs);
                    llHistoryTab.setBackground(null);
                    tvNowTab.setTextColor(Color.parseColor("#F0422E"));
                    tvHistoryTab.setTextColor(Color.parseColor("#9A9A9A"));
                    underlineNowTab.setVisibility(View.VISIBLE);
                    underlineHistoryTab.setVisibility(View.INVISIBLE);
                } else {
                    llNowTab.setBackground(null);
                    llHistoryTab.setBackgroundResource(R.drawable.bg_job_tabs);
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

    @OnClick({R.id.ll_now_tab, R.id.ll_history_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_now_tab:
                // Moving to a different page fires onPageSelected, which restyles the tabs;
                // tapping the tab already shown changes nothing.
                jobDetailPager.setCurrentItem(0);
                break;
            case R.id.ll_history_tab:
                jobDetailPager.setCurrentItem(1);
                break;
        }
    }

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
            // The page count comes from the title array, so it must match the number of fragments
            // added, or getItem runs past the list.
            return tabTitle.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter calls this only when no fragment
            // is yet attached for that position.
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
