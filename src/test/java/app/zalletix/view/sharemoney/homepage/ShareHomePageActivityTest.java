/*
 * Tests the share home page, which shows a banner row at position 0 followed by paged items. Its
 * tests also cover the share panel, copying links, saving posters, the rules link and a store that
 * does not take part. signInAt replaces the session's user with a given store and share config
 * before open builds the screen. open then waits for the expected number of data rows, which does
 * not count the banner row. shareFirstItemTo taps the first item's share button and then a
 * platform found by its text with withText. Shares are checked through the chooser intent, the
 * clipboard, toasts, broadcasts and the server's shareIntegrals records.
 */
package app.zalletix.view.sharemoney.homepage;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.ShareWithPosterDialog;
import app.zalletix.view.customView.ToShareMoneyDialog;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.sharemoney.ListRows;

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

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static app.zalletix.view.sharemoney.ListRows.failNextPageThenRetry;
import static app.zalletix.view.sharemoney.ListRows.scrollToEnd;
import static app.zalletix.view.sharemoney.ListRows.text;
import static app.zalletix.view.sharemoney.ListRows.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareHomePageActivityTest {
  private StubApiServer server;
  private ShareHomePageActivity activity;
  /**
   * The screen's list, kept so that row and the ListRows helpers can reach it.
   */
  private RecyclerView list;

  @Before
  public void startServer() throws Exception {
    server = TestHost.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** Signs in the seed's first customer as a customer of the store with these share rules. */
  private static void signInAt(String storeId, String shareBusinessConfig) {
    // The user is built from JSON, so only the store id and the share config vary between tests;
    // the customer and agent ids stay fixed.
    AppSession.userInfo = JsonHelper.getInstance().fromJson("{\"customerId\":1001,\"easyAgentId\":\"A1001\",\"storeId\":\""
        + storeId + "\",\"shareBusinessConfig\":" + shareBusinessConfig + "}", UserBean.class);
  }

  private void open(int rows) throws Exception {
    activity = Robolectric.buildActivity(ShareHomePageActivity.class).setup().get();
    list = (RecyclerView) activity.findViewById(R.id.recyclerView);
    // The count compares against the adapter's data, so open(10) means ten items while the banner
    // row comes on top.
    waitForRows(list, rows);
  }

  private View row(int position) {
    return ListRows.row(list, position);
  }

  /** The view in the tree that shows exactly this text. */
  private static View withText(View root, String text) {
    // Searches depth first and returns the first view in child order whose text matches exactly.
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
      return root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = withText(((ViewGroup) root).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    // Returns null when nothing matches, so a caller that taps the result gets a
    // NullPointerException.
    return null;
  }

  /** Taps the first item's share button, then the platform of the share panel. */
  private Dialog shareFirstItemTo(String platform) {
    // Row 1 is the first item, because row 0 holds the banners.
    row(1).findViewById(R.id.tv_group_on).performClick();
    Dialog panel = ShadowDialog.getLatestDialog();
    // The panel is returned so the caller can inspect the other platforms it offers.
    withText(panel.getWindow().getDecorView(), platform).performClick();
    return panel;
  }

  private String itemLink() {
    // The link ends with today's date in yyyy-MM-dd form, so it matches only when built on the
    // same day as the share.
    return AppSession.getBaseUrl() + "/businessItemDetail?businessItemId=2001&itemType=1&shareAgentId=A1001&app=1&storeId=3001&timestamp="
        + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
  }

  @Test
  public void showsBannersAndItemsPagedAndFollowsTheirLinks() throws Exception {
    open(10);
    BannerViewPager banners = (BannerViewPager) row(0).findViewById(R.id.bvp_banner_bargain);
    // Two banners arrive, and the indicator is shown for them.
    assertEquals(2, banners.getAdapter().getCount());
    assertEquals(View.VISIBLE, row(0).findViewById(R.id.indicator_bargain).getVisibility());
    assertEquals("燕麦片", text(row(1), R.id.title_tv));
    assertEquals("￥19.9", text(row(1), R.id.price_tv));
    assertEquals("￥1.5", text(row(1), R.id.groupon_price_tv));

    // Tapping an item row opens its product detail with the item id as a string.
    row(1).performClick();
    Intent item = shadowOf(activity).getNextStartedActivity();
    assertEquals(ProDetailActivity.class.getName(), item.getComponent().getClassName());
    assertEquals("2001", item.getStringExtra("itemId"));
    // Tapping the first banner page opens its web link, built on the session's base URL.
    banners.getChildAt(0).performClick();
    WebPageBean page = (WebPageBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra(U1CityWebViewActivity.WEB_PAGE_BEAN);
    assertEquals(AppSession.getBaseUrl() + "/pages/shareSpring?storeId=3001", page.getUrl());

    scrollToEnd(list);
    // The footer brings a second page of 2 items, for 12 in all.
    waitForRows(list, 12);
  }

  @Test
  public void aNextPageThatFailedIsAskedForAgainFromTheFooter() throws Exception {
    open(10);
    failNextPageThenRetry(server, list, 12);
  }

  @Test
  public void theShareMoneyPromptOpensThisPage() {
    // A plain Activity hosts the prompt, which shows that the prompt can open this page from any
    // screen.
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    ToShareMoneyDialog dialog = new ToShareMoneyDialog(host);
    dialog.show();
    dialog.getCustomView().findViewById(R.id.tv_show_share_exchange).performClick();
    assertEquals(ShareHomePageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void sharingAnItemHandsItToAndroidShareOrCopiesItsLink() throws Exception {
    open(10);
    Dialog panel = shareFirstItemTo("微信好友");
    // The panel stays in place after the tap, so its points tip and the remaining platforms can
    // still be found by their text.
    for (String platform : new String[]{"每成功分享一次可得5积分，最多可得50积分", "朋友圈", "生成海报", "复制链接"}) {
      assertNotNull(platform, withText(panel.getWindow().getDecorView(), platform));
    }
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    // The share goes through a chooser that wraps the actual share intent in EXTRA_INTENT.
    Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("燕麦片", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    // The shared text is a store name line followed by the item link.
    assertEquals("Zalletix Store\n" + itemLink(), sent.getStringExtra(Intent.EXTRA_TEXT));
    // the chooser only opened: nothing is credited until an app is picked, then once
    TestHost.settle(200);
    assertNull(ShadowToast.getTextOfLatestToast());
    TestHost.pickApp(chooser);
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // Points are credited only after an app is picked, and the toast reports them.
        return "分享成功，获得5积分".equals(ShadowToast.getTextOfLatestToast());
      }
    });
    // A second pick from the same chooser adds no second record on the server.
    TestHost.pickApp(chooser);
    TestHost.settle(200);
    assertEquals(1, server.records("shareIntegrals").size());

    shareFirstItemTo("复制链接");
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    // Copying puts the bare link, without the store name line, on the clipboard.
    assertEquals(itemLink(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aPosterOfTheItemIsSavedAsAPngFile() throws Exception {
    // An empty share config for store 3001 is the setup under which the poster is checked.
    signInAt("3001", "{}");
    open(10);
    shareFirstItemTo("生成海报");
    // Lets the poster dialog be built and shown before it is read.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    Dialog poster = ShadowDialog.getLatestDialog();
    assertTrue(poster instanceof ShareWithPosterDialog);
    View content = poster.getWindow().getDecorView();
    assertEquals("燕麦片", text(content, R.id.tv_poster_title));
    assertEquals("￥19.9", text(content, R.id.tv_poster_price));
    // The original price is hidden on this item's poster.
    assertEquals(View.GONE, content.findViewById(R.id.tv_poster_original_price).getVisibility());
    // The QR code has been rendered into a bitmap.
    assertTrue(((ImageView) content.findViewById(R.id.iv_poster_qr)).getDrawable() instanceof BitmapDrawable);

    Application app = RuntimeEnvironment.getApplication();
    // Write permission is granted before saving; saving writes the poster to storage.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    content.findViewById(R.id.tv_poster_save).performClick();
    TestHost.settle(200);
    assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    // A successful save closes the poster dialog.
    assertFalse(poster.isShowing());
    // The most recent broadcast asks the media scanner to index the file, and its data path points
    // to the saved poster.
    Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
    assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
    File png = new File(scan.getData().getPath());
    assertTrue(png.getName().endsWith(".png"));
    assertTrue(png.length() > 0);
  }

  @Test
  public void theRulesOpenTheRulesPage() throws Exception {
    open(10);
    activity.findViewById(R.id.toolbar_right_tv).performClick();
    WebPageBean page = (WebPageBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra(U1CityWebViewActivity.WEB_PAGE_BEAN);
    assertEquals(AppSession.getBaseUrl() + "/shareRule?storeId=3001", page.getUrl());
    // The rules page gets a fixed title together with a URL carrying the store id.
    assertEquals("活动规则", page.getTitle());
  }

  @Test
  public void aStoreThatDoesNotTakePartShowsTheServersRefusal() throws Exception {
    signInAt("3002", "{}");
    // A store that does not take part gets no items, so the test waits for zero data rows.
    open(0);
    // With no items, position 1 holds the empty view, which carries the server's refusal message.
    assertEquals("您所在的门店暂时不参与该活动！", text(row(1), R.id.tv_empty));
  }
}
