/*
 * Robolectric tests for the group-buy campaign list and the customer's group-buy orders, against a
 * stub API server. A campaign opens either from row 5 of the main screen's list or directly with
 * an advertisementType extra. The types 11, 40 and 41 each get a different server reply. Helpers
 * lay out a RecyclerView at a fixed size to reach a row's views, and wait until the adapter holds
 * a given number of items with no refresh running. Dialog options are found and tapped by their
 * label. The order tests switch the ViewPager to a tab and read that fragment's list, and one test
 * installs a fake WeChat package so the SDK allows sharing.
 */
package app.zalletix.view.groupOn;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.MainActivity;
import app.zalletix.view.sharemoney.ListRows;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.u1city.androidframe.customView.BannerViewPager;
import com.u1city.androidframe.utils.json.JsonHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The campaign list (GroupOnActivity) and the customer's group-buy orders (GroupOnListActivity). */
@RunWith(RobolectricTestRunner.class)
public class GroupOnScreensTest {
  private StubApiServer server;

  @Before
  public void startServer() throws Exception {
    server = TestHost.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** Opens the campaign list from the start screen's row (no type) or for a type. */
  private static GroupOnActivity openCampaign(String advertisementType) {
    // With no type, this intent is replaced below by the one the main screen starts, so the null
    // extra is never sent.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupOnActivity.class).putExtra("advertisementType", advertisementType);
    if (advertisementType == null) {
      MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
      ((ListView) start.findViewById(R.id.lv_main_screens)).performItemClick(null, 5, 5);
      intent = shadowOf(start).getNextStartedActivity();
    }
    return Robolectric.buildActivity(GroupOnActivity.class, intent).setup().get();
  }

  private static void waitForRows(final RecyclerView list, final int rows, final SmartRefreshLayout refresh) throws Exception {
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // Counts the adapter's data items, which leave out the header and footer, and also waits
        // for any refresh to stop so a count seen mid-reload is not accepted.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size() == rows && !refresh.isRefreshing();
      }
    });
  }

  private static void waitForRows(GroupOnActivity activity, int rows) throws Exception {
    waitForRows((RecyclerView) activity.findViewById(R.id.recyclerView), rows, (SmartRefreshLayout) activity.findViewById(R.id.refreshLayout));
  }

  /** The row at this adapter position, laid out. */
  private static View row(RecyclerView list, int position) {
    // After scrolling, measuring and laying out at exactly 480 by 800 makes the list bind a view
    // holder for the position, so findViewHolderForAdapterPosition can return it.
    list.scrollToPosition(position);
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  @Test
  public void campaignShowsBannersAndItemsPagedAndRefreshed() throws Exception {
    GroupOnActivity activity = openCampaign(null);
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
    waitForRows(activity, 10);
    // The banner header carries two banners.
    assertEquals(2, ((BannerViewPager) activity.findViewById(R.id.bvp_banner_bargain)).getAdapter().getCount());
    // Position 0 is the banner header.
    View first = row(list, 1);
    assertEquals("Linen tote bag", text(first, R.id.title_tv));
    assertEquals("99.00", text(first, R.id.original_price_tv));
    assertEquals("59.40", text(first, R.id.groupon_price_tv));
    assertEquals("2", text(first, R.id.groupon_peopleNum_tv));
    assertEquals("已拼128件", text(first, R.id.customer_num_tv));
    assertEquals(View.GONE, first.findViewById(R.id.sale_staute_iv).getVisibility());
    // The row at position 4 shows the sale-status icon that the first item hides.
    assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.sale_staute_iv).getVisibility());

    // Laying out the last adapter position brings the load-more footer into view, which loads the
    // next page: 10 items plus 2 gives 12.
    row(list, list.getAdapter().getItemCount() - 1);
    waitForRows(activity, 12);
    // Because of the header at position 0, adapter position 12 holds the twelfth item.
    assertEquals("Oak photo frame", text(row(list, 12), R.id.title_tv));

    // Back at the top no load-more footer is in view, so no later page can follow the refresh.
    row(list, 0);
    // Lets the list settle at the top before the refresh starts.
    TestHost.settle(100);
    ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
    // The refresh brings the list back to the first page's 10 items and leaves the presenter's
    // page index at 2.
    waitForRows(activity, 10);
    assertEquals(2, activity.getPresenter().getPageIndex());
  }

  @Test
  public void tappingACampaignItemOpensItsProduct() throws Exception {
    GroupOnActivity activity = openCampaign("11");
    waitForRows(activity, 10);
    row((RecyclerView) activity.findViewById(R.id.recyclerView), 2).performClick();
    Intent product = shadowOf(activity).getNextStartedActivity();
    assertEquals(ProDetailActivity.class.getName(), product.getComponent().getClassName());
    // The row at position 2 opens the product with id "2102".
    assertEquals("2102", product.getStringExtra("itemId"));
  }

  @Test
  public void sharingTheCampaignOffersTheStoresLink() throws Exception {
    GroupOnActivity activity = openCampaign("11");
    waitForRows(activity, 10);
    activity.findViewById(R.id.toolbar_right_iv).performClick();
    // The share dialog's "复制链接" option is found by its label anywhere in the dialog's view tree.
    tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    // The copied link carries the store, shop, group type and share agent ids as query parameters.
    assertEquals(AppSession.getBaseUrl() + "/easyPromotionGroup?app=1&storeId=3001&tmallShopId=5001&groupType=1&shareAgentId=A1001",
        clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Zalletix Store拼团活动火热开启！", clipboard.getPrimaryClip().getDescription().getLabel().toString());
  }

  @Test
  public void aStoreOutsideTheCampaignSeesWhy() throws Exception {
    // For type 40 the store takes no part in the campaign, and the share icon being hidden marks
    // the reply.
    final GroupOnActivity activity = openCampaign("40");
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return activity.findViewById(R.id.toolbar_right_iv).getVisibility() == View.GONE;
      }
    });
    // Position 1, just after the header, holds the empty view with the reason.
    assertEquals("您所在的门店暂时不参与该活动！", text(row((RecyclerView) activity.findViewById(R.id.recyclerView), 1), R.id.tv_empty));
  }

  @Test
  public void aFailedPageIsAskedForAgainFromTheFooter() throws Exception {
    GroupOnActivity activity = openCampaign("11");
    waitForRows(activity, 10);
    // The shared ListRows helper makes the next page fail, retries it from the footer and expects
    // 12 rows.
    ListRows.failNextPageThenRetry(server, (RecyclerView) activity.findViewById(R.id.recyclerView), 12);
  }

  @Test
  public void pricesKeepTheirPointWhereCommasMarkDecimals() throws Exception {
    Locale locale = Locale.getDefault();
    // The German locale writes decimals with a comma, but the price must still show a point; the
    // finally block restores the old default for later tests.
    Locale.setDefault(Locale.GERMANY);
    try {
      GroupOnActivity activity = openCampaign("11");
      waitForRows(activity, 10);
      assertEquals("59.40", text(row((RecyclerView) activity.findViewById(R.id.recyclerView), 1), R.id.groupon_price_tv));
    } finally {
      Locale.setDefault(locale);
    }
  }

  @Test
  public void aGroupWithoutProductsShowsAndSaysSoWhenTapped() throws Exception {
    // Type 41 returns a single group, shown at position 0.
    GroupOnActivity activity = openCampaign("41");
    waitForRows(activity, 1);
    View group = row((RecyclerView) activity.findViewById(R.id.recyclerView), 0);
    assertEquals("19.90", text(group, R.id.groupon_price_tv));
    group.performClick();
    // The group has no products, so a tap gives a toast instead of opening a screen.
    assertEquals("暂无拼团详情", ShadowToast.getTextOfLatestToast());
  }

  /** The orders tab at this position, shown, once it lists this many rows. */
  private static RecyclerView ordersShown(GroupOnListActivity activity, int position, int rows) throws Exception {
    ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_group_on);
    // The tab is selected first so that the fragment returned by getItem for that position has a
    // view.
    pager.setCurrentItem(position);
    View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    RecyclerView list = (RecyclerView) tab.findViewById(R.id.rv_group_on_list);
    // The list's parent is its SmartRefreshLayout, so the wait can also check that no refresh is
    // running.
    waitForRows(list, rows, (SmartRefreshLayout) list.getParent());
    return list;
  }

  @Test
  public void ordersShowInFourTabsByStatePaged() throws Exception {
    GroupOnListActivity activity = Robolectric.buildActivity(GroupOnListActivity.class).setup().get();
    assertEquals(4, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
    RecyclerView all = ordersShown(activity, 0, 10);
    assertEquals("Linen tote bag", text(row(all, 0), R.id.tv_goods_msg));
    row(all, all.getAdapter().getItemCount() - 1);
    waitForRows(all, 12, (SmartRefreshLayout) all.getParent());
    // The last of the 12 loaded orders shows a failed group.
    assertEquals("拼团失败", text(row(all, 11), R.id.tv_group_status));

    // Tab 2 lists only successful groups, and there are three of them.
    RecyclerView succeeded = ordersShown(activity, 2, 3);
    for (int i = 0; i < 3; i++) {
      assertEquals("拼团成功", text(row(succeeded, i), R.id.tv_group_status));
    }
  }

  @Test
  public void anOrderOpensItsOrderAndGroupAndInvitesThroughWeChat() throws Exception {
    GroupOnListActivity activity = Robolectric.buildActivity(GroupOnListActivity.class).setup().get();
    RecyclerView all = ordersShown(activity, 0, 10);
    row(all, 0).findViewById(R.id.tv_order).performClick();
    Intent order = shadowOf(activity).getNextStartedActivity();
    assertEquals(OrderDetailNewActivity.class.getName(), order.getComponent().getClassName());
    // The order button opens the order detail with the order's tid.
    assertEquals("T90012", order.getStringExtra("tid"));
    // The row's header, goods and footer each open the same group detail, with fromOrder set to
    // false; its default here is true, so the extra must actually be present.
    for (int id : new int[]{R.id.layout_group_header, R.id.layout_group_goods, R.id.layout_group_footer}) {
      row(all, 0).findViewById(id).performClick();
      Intent group = shadowOf(activity).getNextStartedActivity();
      assertEquals(GroupOnDetailActivity.class.getName(), group.getComponent().getClassName());
      assertEquals("GD7012", group.getStringExtra("groupDetailId"));
      assertFalse(group.getBooleanExtra("fromOrder", true));
    }

    // Without WeChat the SDK says it is not installed, and no share is offered.
    View invite = row(all, 0).findViewById(R.id.tv_invite_friend);
    assertEquals(View.VISIBLE, invite.getVisibility());
    invite.performClick();
    // No share dialog appears while WeChat is not installed.
    assertNull(ShadowDialog.getLatestDialog());

    installWeChat();
    invite.performClick();
    tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信小程序");
    // The started intent wraps the share intent in EXTRA_INTENT, and that inner intent carries the
    // mini program's name and path.
    Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("gh_zalletix", share.getStringExtra("miniProgramUserName"));
    assertEquals("pages/group/detail?id=GD7012", share.getStringExtra("miniProgramPath"));
  }

  @Test
  public void anOrderWithoutGoodsStillShows() throws Exception {
    // Customer 1002 has two orders, and the second one has no goods, leaving its goods text empty.
    AppSession.userInfo = JsonHelper.getInstance().fromJson("{\"customerId\":1002}", UserBean.class);
    GroupOnListActivity activity = Robolectric.buildActivity(GroupOnListActivity.class).setup().get();
    RecyclerView all = ordersShown(activity, 0, 2);
    assertEquals("拼团失败", text(row(all, 1), R.id.tv_group_status));
    assertEquals("", text(row(all, 1), R.id.tv_goods_msg));
  }

  /** WeChat as installed, signed with the certificate the SDK checks it against. */
  private static void installWeChat() {
    // The SDK class is read as ISO-8859-1 text so that each byte maps to exactly one character for
    // the regex search.
    Scanner sdk = new Scanner(IWXAPI.class.getClassLoader().getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class"), "ISO-8859-1");
    PackageInfo weChat = new PackageInfo();
    weChat.packageName = "com.tencent.mm";
    // The signature is built from the first run of at least 1000 hex digits that starts with
    // "308".
    weChat.signatures = new Signature[]{new Signature(sdk.findWithinHorizon("308[0-9a-f]{1000,}", 0))};
    // Installing the package lets the SDK find WeChat on the device.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
  }

  /**
   * Walks the view tree depth-first and clicks every TextView whose text equals the label; it does
   * nothing if none matches.
   */
  private static void tap(View view, String label) {
    if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
      view.performClick();
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        tap(((ViewGroup) view).getChildAt(i), label);
      }
    }
  }
}
