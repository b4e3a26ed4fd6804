package app.zalletix.model.javabean.groupOn;

/**
 * A product of a group buy: its id, picture, title and price, whether it is sold out
 * (itemStatus 2), its video's icon, and the number bought in an order.
 */
public class GroupOnGoodBean {
    private String localItemId;
    private String picUrl;
    private String title;
    private double price;
    private int itemStatus;
    private String videoIconUrl;
    private String num;

    public String getLocalItemId() {
        return localItemId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public String getVideoIconUrl() {
        return videoIconUrl;
    }

    public String getNum() {
        return num;
    }
}
