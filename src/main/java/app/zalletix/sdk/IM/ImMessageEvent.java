package app.zalletix.sdk.IM;

/**
 * EventBus event of the app's IM messages.
 */
public class ImMessageEvent {
}
