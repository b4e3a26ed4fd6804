package app.zalletix.model.event;

/**
 * The exchange of the item in a row of the points page has ended: isOver, and the row's position.
 */
public class ExchangeOverEvent {
    public boolean isOver;
    public int position;
}
