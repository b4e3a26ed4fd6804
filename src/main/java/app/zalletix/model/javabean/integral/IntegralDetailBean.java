package app.zalletix.model.javabean.integral;

/**
 * A page of the customer's points records. The points detail screen that reads it is not part of
 * this code, so it holds no members yet.
 */
public class IntegralDetailBean {
}
