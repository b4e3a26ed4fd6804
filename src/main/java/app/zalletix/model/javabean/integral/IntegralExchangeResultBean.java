package app.zalletix.model.javabean.integral;

/**
 * The answer to a points exchange: the code of what the points bought.
 */
public class IntegralExchangeResultBean {
    private String exchageCode;

    public String getExchageCode() {
        return exchageCode;
    }
}
