package app.zalletix.model.event;

/**
 * Posted once the login phone number has been changed.
 */
public class MobileChangedEvent {
}
