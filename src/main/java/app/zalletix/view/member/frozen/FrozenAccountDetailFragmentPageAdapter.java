/*
 * Serves the subsidy screen's tab fragments and their titles to the ViewPager by position, using
 * two lists supplied by the caller.
 */
package app.zalletix.view.member.frozen;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FrozenAccountDetailFragmentPageAdapter extends FragmentPagerAdapter {
    private List<String> mTabTitles;
    private List<Fragment> mTabFrags;

    public FrozenAccountDetailFragmentPageAdapter(FragmentManager fm, List<String> titleLst, List<Fragment> fragList) {
        super(fm);
        this.mTabTitles = titleLst;
        this.mTabFrags = fragList;
    }

    @Override
    public Fragment getItem(int position) {
        return mTabFrags.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles list, so the fragments list must be at least as
        // long, or getItem throws IndexOutOfBoundsException for the missing position.
        return mTabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles.get(position);
    }
}
