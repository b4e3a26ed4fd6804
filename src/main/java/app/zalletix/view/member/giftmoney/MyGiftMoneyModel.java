/*
 * Supplies fixed tab titles in pager order: gift income, gifts awaiting settlement and invalid
 * gifts. getDataError does nothing.
 */
package app.zalletix.view.member.giftmoney;

import java.util.Arrays;
import java.util.List;

public class MyGiftMoneyModel implements MyGiftMoneyContract.Model {
    
    //Tab条的标题集合
    private static final List<String> TAB_TITLES = Arrays.asList("红包收入", "待结算红包", "失效红包");

    @Override
    public List<String> getTabTitlesFormServer() {
        return TAB_TITLES;
    }

    @Override
    public void getDataError() {
    }
}
