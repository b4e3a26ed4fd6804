/*
 * Supplies the two fixed tab titles of the subsidy screen, "pending subsidy details" and
 * "expired", from a constant list without making any request.
 */
package app.zalletix.view.member.frozen;

import java.util.Arrays;
import java.util.List;

public class FrozenAccountDetailModel implements FrozenAccountDetailMainContract.Model{

    /**
     * Arrays.asList gives a fixed-size list, and this same instance is returned to every caller,
     * so adding or removing a title throws UnsupportedOperationException.
     */
    private static final List<String> TAB_TITLES = Arrays.asList("待结算补贴明细","已失效");

    @Override
    public List<String> getTabTitlesFormServer() {
        return TAB_TITLES;
    }

    @Override
    public void getDataError() {

    }
}
