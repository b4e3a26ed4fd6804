package app.zalletix.model.javabean.integral;

import java.io.Serializable;

/**
 * An item that points buy, as the points page lists it: its title, picture and price in points.
 */
public class IntegralExchangeBean implements Serializable {
    private String title;
    private String picUrl;
    private String exchagePointNum;

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getExchagePointNum() {
        return exchagePointNum;
    }
}
