/*
 * Supplies the fixed bonus tab titles in the order the activity pairs with its fragments.
 */
package app.zalletix.view.sharemoney;

import app.zalletix.view.member.giftmoney.MyGiftMoneyContract;

import java.util.Arrays;
import java.util.List;

public class MyShareMoneyModel implements MyGiftMoneyContract.Model {
    /**
     * One fixed-size list from Arrays.asList, shared by every instance and returned as is.
     */
    private static final List<String> tabTitles = Arrays.asList("已结算奖金", "待结算奖金", "已失效奖金");

    @Override
    public List<String> getTabTitlesFormServer() {
        return tabTitles;
    }

    @Override
    public void getDataError() {

    }
}
