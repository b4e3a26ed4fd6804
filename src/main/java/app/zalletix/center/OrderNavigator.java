package app.zalletix.center;

import android.content.Context;
import android.content.Intent;

import app.zalletix.view.coupon.VoucherDetailNewActivity;
import app.zalletix.view.member.giftmoney.detail.GiftMoneyDetailActivity;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

/**
 * Opens the app's screens from wherever a screen, row or link leads to them.
 */
public class OrderNavigator {

  /** The order with this id. */
  public static void openOrderDetail(Context context, String orderId) {
    context.startActivity(new Intent(context, OrderDetailNewActivity.class).putExtra("tid", orderId));
  }

  /** The product with this id, as a link to it opens it. */
  public static void openItemDetail(Context context, String itemId) {
    Intent intent = new Intent(context, ProDetailActivity.class);
    intent.putExtra("itemId", itemId);
    intent.putExtra("ItemType", "1");
    context.startActivity(intent);
  }

  /** The coupon with this code. */
  public static void openCouponDetail(Context context, String couponCode) {
    context.startActivity(new Intent(context, VoucherDetailNewActivity.class).putExtra("couponCode", couponCode));
  }

  // ---- wallet and frozen funds

  // ---- share money and gift money

  /** A gift money entry's detail, by the entry's record id. */
  public static void openGiftMoneyDetail(Context context, String recordId) {
    context.startActivity(new Intent(context, GiftMoneyDetailActivity.class).putExtra("recordId", recordId));
  }

  // ---- points and share tickets

  // ---- group buys

  // ---- messages
}
