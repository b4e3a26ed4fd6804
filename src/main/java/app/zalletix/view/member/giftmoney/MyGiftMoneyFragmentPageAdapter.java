/*
 * Pairs a list of fragments with a list of titles by position for a ViewPager and its TabLayout.
 * The page count comes from the titles, so the fragment list needs at least that many entries.
 * Both lists are kept as passed.
 */
package app.zalletix.view.member.giftmoney;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyGiftMoneyFragmentPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mTabFrags;//tab里面的Fragment
    private List<String> mTabTitles;//tab的标题

    public MyGiftMoneyFragmentPageAdapter(FragmentManager fm, List<String> tabTitles, List<Fragment> tabFrags) {
        super(fm);
        this.mTabTitles = tabTitles;
        this.mTabFrags = tabFrags;
    }


    @Override
    public Fragment getItem(int position) {
        return mTabFrags.get(position);
    }

    @Override
    public int getCount() {
        return mTabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles.get(position);
    }
}
