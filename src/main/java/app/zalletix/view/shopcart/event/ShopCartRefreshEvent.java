package app.zalletix.view.shopcart.event;

/**
 * EventBus event: the shopping cart is to load again.
 */
public class ShopCartRefreshEvent {
}
