/*
 * Checks the two coupon dialogs with one parsed sample holding a coupon of each of types 1, 3, 4
 * and 5. The home dialog shows the tip text and one row per coupon laid out by its type. It opens
 * the coupon detail or the coupon list, then closes after a delay. The get-coupon dialog passes
 * its more and buy taps to a listener. A third test binds one row to several positions in turn, as
 * scrolling does, and expects each binding to show only what its own type shows.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.NoReadCouponBean;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.coupon.VoucherDetailNewActivity;

import com.u1city.androidframe.utils.json.JsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponDialogsTest {
  /** One unread coupon of each type, as the home page hands them over. */
  private static final String COUPONS = "{couponTips:'您有4张优惠券未查看',couponList:["
      + "{couponType:'1',couponName:'满100减12',title:'全场通用',couponValue:'12.5',recordId:'R1',couponCode:'C1',useCouponTerminal:'0'},"
      + "{couponType:'3',couponName:'满50减8',title:'服饰专用',couponValue:'8',subTitle:'满50可用',recordId:'R3',couponCode:'C3',useCouponTerminal:'1'},"
      + "{couponType:'4',couponName:'到店礼品',endTime:'2027-02-28',backPic:'',recordId:'R4',couponCode:'C4',useCouponTerminal:'2'},"
      + "{couponType:'5',couponName:'分享券',title:'分享得返利',couponValue:'5',shareAddValue:'2',totalIncrementCoupon:'5',recordId:'R5',couponCode:'C5',useCouponTerminal:'0'}]}";

  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void homeCouponRowsByTypeOpenTheirDetailAndMoreOpensTheCouponList() {
    HomeCouponDialog dialog = new HomeCouponDialog(activity, coupons());
    dialog.show();
    shadowOf(getMainLooper()).idle();
    assertEquals("您有4张优惠券未查看", text(dialog.findViewById(R.id.coupon_num_tips_tv)));
    RecyclerView list = (RecyclerView) dialog.findViewById(R.id.coupon_list_rv);
    // Values carry a yuan sign. The type 1 row hides its condition, while the type 3 row shows its
    // subtitle in brackets. The type 4 row hides value and condition, prefixes its end date and
    // shows its picture.
    assertRow(row(list, 0), "满100减12", "全场通用", "¥12.5", null);
    assertRow(row(list, 1), "满50减8", "服饰专用", "¥8", "（满50可用）");
    assertRow(row(list, 2), "到店礼品", "有效期至2027-02-28", null, null);
    assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.coupon_pic_iv).getVisibility());
    assertRow(row(list, 3), "分享券", "分享得返利", "¥5", "（分享赚¥10）");

    row(list, 2).performClick();
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertEquals(VoucherDetailNewActivity.class.getName(), detail.getComponent().getClassName());
    // The detail screen gets the coupon type and terminal as ints, though the sample gives them as
    // text. It also gets the record id and code, and is told this is not a history coupon.
    assertEquals(4, detail.getIntExtra("CouponType", 0));
    assertEquals("R4", detail.getStringExtra("recordId"));
    assertEquals("C4", detail.getStringExtra("couponCode"));
    assertEquals(2, detail.getIntExtra("useCouponTerminal", 0));
    assertFalse(detail.getBooleanExtra("isHistoryCoupon", true));
    // The dialog is still open right after the tap and gone once the looper has run for a second,
    // so it closes on a delayed post and not at once.
    assertTrue(dialog.isShowing());
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertFalse(dialog.isShowing());

    HomeCouponDialog again = new HomeCouponDialog(activity, coupons());
    again.show();
    again.findViewById(R.id.to_more_iv).performClick();
    assertEquals(NewCouponActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertFalse(again.isShowing());
  }

  @Test
  public void getCouponMoreAndBuyReachTheListenerAndCloseDismisses() {
    GetCouponDialog coupons = new GetCouponDialog();
    final StringBuilder clicks = new StringBuilder();
    coupons.setOkClickListener(new GetCouponDialog.OnOkClickListener() {
      @Override
      public void toMoreClick(View v) {
        clicks.append("more ");
      }

      @Override
      public void toBuyClick(View v) {
        clicks.append("buy ");
      }
    });
    coupons.show(activity, coupons());
    shadowOf(getMainLooper()).idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    RecyclerView list = (RecyclerView) dialog.findViewById(R.id.coupon_list_rv);
    assertRow(row(list, 0), "满100减12", "全场通用", "¥12.5", null);

    dialog.findViewById(R.id.to_more_iv).performClick();
    dialog.findViewById(R.id.to_more_tv).performClick();
    dialog.findViewById(R.id.to_buy_tv).performClick();
    // Both the more icon and the more text reach toMoreClick, so the two taps give two entries
    // before the buy entry.
    assertEquals("more more buy ", clicks.toString());
    dialog.findViewById(R.id.close_btn).performClick();
    assertFalse(dialog.isShowing());
  }

  @Test
  public void aReusedRowShowsWhatItsOwnCouponTypeShows() {
    HomeCouponDialog home = new HomeCouponDialog(activity, coupons());
    home.show();
    new GetCouponDialog().show(activity, coupons());
    shadowOf(getMainLooper()).idle();
    // Runs the same reuse checks on the home dialog and on the get-coupon dialog.
    for (Dialog dialog : new Dialog[]{home, ShadowDialog.getLatestDialog()}) {
      RecyclerView list = (RecyclerView) dialog.findViewById(R.id.coupon_list_rv);
      // A row made for the type 1 coupon and then bound to the type 3 coupon must show type 3's
      // condition.
      assertRow(reused(list, 0, 1), "满50减8", "服饰专用", "¥8", "（满50可用）");
      TextView condition = (TextView) reused(list, 3, 1).findViewById(R.id.use_condition_tv);
      // Binding the type 5 row's holder to the type 3 coupon must leave the condition in the light
      // text colour, not a colour kept from the share coupon.
      assertEquals(activity.getResources().getColor(R.color.light_text_color), condition.getCurrentTextColor());
      // A row bound first to the picture coupon, type 4, and then to type 5 must show type 5's
      // value and condition.
      assertRow(reused(list, 2, 3), "分享券", "分享得返利", "¥5", "（分享赚¥10）");
    }
  }

  /** One row bound to each position in turn, as a scrolled list reuses it. */
  private static View reused(RecyclerView list, int... positions) {
    RecyclerView.Adapter adapter = list.getAdapter();
    // The holder is made for the first position's view type, so later bindings reuse a holder that
    // may have been made for another type.
    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(positions[0]));
    for (int position : positions) {
      adapter.bindViewHolder(holder, position);
    }
    return holder.itemView;
  }

  private static NoReadCouponBean coupons() {
    return JsonHelper.getInstance().fromJson(COUPONS, NoReadCouponBean.class);
  }

  /** The row at that position, its list laid out tall enough to hold every row. */
  private static View row(RecyclerView list, int position) {
    // Laying the list out 1600 pixels tall brings all four rows into view, so
    // findViewHolderForAdapterPosition finds a holder for each.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 1600);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** The row's texts; null for a view the row hides. */
  private static void assertRow(View row, String title, String subtitle, String value, String condition) {
    assertEquals(title, text(row.findViewById(R.id.title_tv)));
    assertEquals(subtitle, text(row.findViewById(R.id.subtitle_tv)));
    assertEquals(value, text(row.findViewById(R.id.coupon_value_tv)));
    assertEquals(condition, text(row.findViewById(R.id.use_condition_tv)));
  }

  private static String text(View view) {
    // A hidden view counts as null, which lets assertRow expect null for texts that a coupon type
    // hides.
    return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
  }
}
