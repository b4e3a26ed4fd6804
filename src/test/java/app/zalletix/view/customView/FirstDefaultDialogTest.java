/*
 * Robolectric test that shows the first-run protocol dialog over a bare activity and taps the two
 * links inside its tips text. Each tap must start the web view activity with the page's URL and
 * title in a WebPageBean extra. The test then presses the confirm button and checks that the
 * listener set on the dialog ran. A stub API server from TestHost runs for each test and is
 * stopped afterwards.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.stub.StubApiServer;
import app.zalletix.view.H5.U1CityWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstDefaultDialogTest {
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
  public void linksOpenTheirWebPagesAndAgreeCallsTheConfirmListener() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FirstDefaultDialog dialog = new FirstDefaultDialog(activity);
    // A one-element array lets the anonymous listener set a flag through a final local that the
    // test reads afterwards.
    final boolean[] agreed = new boolean[1];
    dialog.setConfirmListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        agreed[0] = true;
      }
    });
    // The dialog must be showing before findViewById can reach its layout.
    dialog.show();
    TextView tips = (TextView) dialog.findViewById(R.id.tv_protrocol_tips);

    tapLink(tips, "《示例商城用户协议》");
    // Each link tap starts one activity, so the next started intent belongs to the link just
    // tapped.
    WebPageBean agreement = webPage(shadowOf(activity).getNextStartedActivity());
    assertEquals(AppSession.getBaseUrl() + "/customerAgreement?storeId=3001", agreement.getUrl());
    assertEquals("顾客协议", agreement.getTitle());
    tapLink(tips, "《示例商城隐私政策》");
    WebPageBean privacy = webPage(shadowOf(activity).getNextStartedActivity());
    assertEquals(AppSession.getBaseUrl() + "/privacyPolicy?storeId=3001", privacy.getUrl());

    dialog.findViewById(R.id.tv_certain).performClick();
    assertTrue(agreed[0]);
  }

  /** What the link movement does on a tap inside the words. */
  private static void tapLink(TextView view, String words) {
    Spanned text = (Spanned) view.getText();
    // Aims at the character in the middle of the link words, so the span found is the one that
    // covers them: words starting at 12 with length 12 give 12 + 6 = 18.
    int middle = text.toString().indexOf(words) + words.length() / 2;
    // The span's onClick is called directly with the TextView, as the link movement would call it
    // after a tap on that character.
    text.getSpans(middle, middle + 1, ClickableSpan.class)[0].onClick(view);
  }

  private static WebPageBean webPage(Intent intent) {
    // The target is checked to be the web view activity before the page bean is read from its
    // extras.
    assertEquals(U1CityWebViewActivity.class.getName(), intent.getComponent().getClassName());
    return (WebPageBean) intent.getSerializableExtra(U1CityWebViewActivity.WEB_PAGE_BEAN);
  }
}
