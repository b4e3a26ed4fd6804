package app.zalletix.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.zalletix.view.coupon.VoucherDetailNewActivity;
import app.zalletix.view.groupOn.GroupOnDetailActivity;
import app.zalletix.view.integral.ExchangeCodeActivity;
import app.zalletix.view.integral.LotteryActivity;
import app.zalletix.view.integral.shareticket.AllShareTicketActivity;
import app.zalletix.view.integral.shareticket.MyShareJobActivity;
import app.zalletix.view.integral.shareticket.ShareTicketActivity;
import app.zalletix.view.member.frozen.details.FrozenDetailActivity;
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

  /** The subsidy (frozen funds) record with this id. */
  public static void openFrozenRecordDetail(Context context, String recordId) {
    context.startActivity(new Intent(context, FrozenDetailActivity.class).putExtra("recordId", recordId));
  }

  /** A gift money entry's detail, by the entry's record id. */
  public static void openGiftMoneyDetail(Context context, String recordId) {
    context.startActivity(new Intent(context, GiftMoneyDetailActivity.class).putExtra("recordId", recordId));
  }

  /** The points lottery. */
  public static void openLottery(Activity activity) {
    activity.startActivity(new Intent(activity, LotteryActivity.class));
  }

  /** The share tickets: exchange points for tickets that friends get coupons from. */
  public static void openShare(Activity activity) {
    activity.startActivity(new Intent(activity, ShareTicketActivity.class));
  }

  /** Every share ticket, by type. */
  public static void openShareMore(Activity activity) {
    activity.startActivity(new Intent(activity, AllShareTicketActivity.class));
  }

  /** The customer's share ticket tasks. */
  public static void openMyTasks(Activity activity) {
    activity.startActivity(new Intent(activity, MyShareJobActivity.class));
  }

  /** The code a points exchange gave. */
  public static void startExchangeCodeActivity(Activity activity, String exchangeCode) {
    activity.startActivity(new Intent(activity, ExchangeCodeActivity.class).putExtra("exchangeCode", exchangeCode));
  }

  /** The group with this id; fromOrder when opened from an order. */
  public static void openGroupOnDetail(Context context, String groupDetailId, boolean fromOrder) {
    context.startActivity(new Intent(context, GroupOnDetailActivity.class).putExtra("groupDetailId", groupDetailId)
        .putExtra("fromOrder", fromOrder));
  }

  /** The customer's orders. */
  public static void openOrderCenter(Context context) {
    context.startActivity(new Intent(context, app.zalletix.view.order.OrderCenterActivity.class));
  }
}
