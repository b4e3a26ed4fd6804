/*
 * Pager adapter that serves fragments and tab titles from two lists matched by position. Both
 * lists are stored as given, and the adapter never modifies them.
 */
package app.zalletix.view.sharemoney;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyShareMoneyFragmentPageAdapter extends FragmentPagerAdapter {
    private List<String> mTabTitles;
    private List<Fragment> mTabFrags;

    public MyShareMoneyFragmentPageAdapter(FragmentManager fm, List<String> mTabTitles, List<Fragment> mTabFrags) {
        super(fm);
        this.mTabTitles = mTabTitles;
        this.mTabFrags = mTabFrags;
    }

    @Override
    public Fragment getItem(int position) {
        return mTabFrags.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the title list, so the fragment list needs at least as many
        // entries, or getItem fails for the extra positions.
        return mTabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles.get(position);
    }
}
