package app.zalletix.view.H5;

import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.H5.WebPageBean;

import com.u1city.androidframe.common.text.TextUtil;

/**
 * The web page screen: the page of the WEB_PAGE_BEAN extra under a toolbar with its title, or
 * the page's own title when it has none. Links inside open in the same screen.
 */
public class U1CityWebViewActivity extends LdyBaseActivity {
  public static final String WEB_PAGE_BEAN = "WEB_PAGE_BEAN";

  private Toolbar mToolbar;

  @Override
  protected int setLayoutResId() {
    return R.layout.activity_u1city_web_view;
  }

  @Override
  protected void onCreate() {
    final WebPageBean page = (WebPageBean) getIntent().getSerializableExtra(WEB_PAGE_BEAN);
    mToolbar = (Toolbar) findViewById(R.id.toolbar);
    setImmersion();
    setU1cityBaseToolBar(mToolbar, page.getTitle());
    WebView webView = (WebView) findViewById(R.id.web_view);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient());
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        if (TextUtil.isEmpty(page.getTitle())) {
          ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(title);
        }
      }
    });
    webView.loadUrl(page.getUrl());
  }

  @Override
  public void setImmersion() {
    getImmersion().setImmersionToolbar(mToolbar, false);
  }
}
