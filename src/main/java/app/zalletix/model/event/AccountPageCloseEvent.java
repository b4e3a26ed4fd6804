package app.zalletix.model.event;

/**
 * Posted to close every page of the phone number change.
 */
public class AccountPageCloseEvent {
}
