/*
 * A fixed category item that reports type id "0" and the name "全部". IntegralLabelItemAdapter puts
 * it first in its label list.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway;

import android.support.annotation.Keep;

import app.zalletix.model.javabean.homepage.IntegralCateBean;

@Keep
public class ShowIntegralAll3rdLevelLabelCase extends IntegralCateBean.BeeShopItemType {

    private static final String ALL_ID = "0";
    private static final String ALL_LABEL = "全部";

    @Override
    public String getTypeId() {
        return ALL_ID;
    }

    @Override
    public String getName() {
        return ALL_LABEL;
    }
}
