/*
 * Checks that the banner adapter makes one pager page per banner. A tap opens a web page for link
 * type 1 and a product detail for link type 2, and replacing the banners rebinds the pages. The
 * stub server runs meanwhile so the picture addresses point at it.
 */
package app.zalletix.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.u1city.androidframe.common.javabean.BaseModel;
import com.u1city.androidframe.customView.BannerViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareBannerAdapterTest {
  private StubApiServer server;

  @Before
  public void startServer() throws Exception {
    server = TestHost.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void eachBannerIsAPageAndATapFollowsItsLinkType() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    BannerViewPager pager = new BannerViewPager(activity);
    activity.setContentView(pager);
    ShareBannerAdapter adapter = new ShareBannerAdapter(activity, 300);
    pager.setAdapter(adapter);
    adapter.setBanners(Arrays.asList(banner(1, "pages/spring"), banner(2, "2001")));
    shadowOf(getMainLooper()).idle();
    assertEquals(2, pager.getChildCount());

    page(pager, 0).performClick();
    Intent web = shadowOf(activity).getNextStartedActivity();
    assertEquals(U1CityWebViewActivity.class.getName(), web.getComponent().getClassName());
    WebPageBean page = (WebPageBean) web.getSerializableExtra(U1CityWebViewActivity.WEB_PAGE_BEAN);
    // For type 1, the web address joins the session's base URL, a slash, the link value and a
    // storeId query, here pages/spring under store 3001.
    assertEquals(AppSession.getBaseUrl() + "/pages/spring?storeId=3001", page.getUrl());

    pager.setCurrentItem(1, false);
    page(pager, 1).performClick();
    Intent product = shadowOf(activity).getNextStartedActivity();
    assertEquals(ProDetailActivity.class.getName(), product.getComponent().getClassName());
    assertEquals("2001", product.getStringExtra("itemId"));

    // Replacing the list with a single banner must rebind page 0 to the new link, so a tap there
    // opens item 2002 and not the earlier one.
    adapter.setBanners(Arrays.asList(banner(2, "2002")));
    shadowOf(getMainLooper()).idle();
    page(pager, 0).performClick();
    assertEquals("2002", shadowOf(activity).getNextStartedActivity().getStringExtra("itemId"));
  }

  /**
   * Builds a banner whose link type also picks its picture name, banner1.png or banner2.png, under
   * the stub server's base URL.
   */
  private BaseModel banner(int linkType, String linkValue) {
    BaseModel banner = new BaseModel();
    banner.setType(linkType);
    banner.setPicUrl(server.getBaseUrl() + "banner" + linkType + ".png");
    banner.setLinkValue(linkValue);
    return banner;
  }

  /**
   * Finds a page by its position tag, because the pager's child order need not follow adapter
   * positions; fails the test when no child carries that position.
   */
  private static View page(BannerViewPager pager, int position) {
    for (int i = 0; i < pager.getChildCount(); i++) {
      if (pager.getChildAt(i).getTag(R.id.tag_position).equals(position)) {
        return pager.getChildAt(i);
      }
    }
    throw new AssertionError("no page " + position);
  }
}
