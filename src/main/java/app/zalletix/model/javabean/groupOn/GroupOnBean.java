package app.zalletix.model.javabean.groupOn;

import java.util.List;

/**
 * A group-buy campaign item: its products, the group price, the group size and how many have
 * joined.
 */
public class GroupOnBean {
    private List<GroupOnGoodBean> itemList;
    private double groupPrice;
    private String groupNum;
    private String customerNumLabel;

    public List<GroupOnGoodBean> getItemList() {
        return itemList;
    }

    public double getGroupPrice() {
        return groupPrice;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public String getCustomerNumLabel() {
        return customerNumLabel;
    }
}
