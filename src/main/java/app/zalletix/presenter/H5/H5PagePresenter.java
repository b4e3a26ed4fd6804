package app.zalletix.presenter.H5;

import android.content.Context;
import android.content.Intent;

import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.modelWork.web.WebPageHelper;
import app.zalletix.utils.AppUtils;
import app.zalletix.view.H5.U1CityWebViewActivity;

/**
 * Opens the server's web pages of rules and agreements in the web page screen.
 */
public class H5PagePresenter {
  private final Context mContext;

  public H5PagePresenter(Context context) {
    mContext = context;
  }

  /** The rules of sharing items for money. */
  public void openShareRulePage() {
    open("shareRule", "活动规则");
  }

  public void showCustomerAgreement(String title) {
    open("customerAgreement", title);
  }

  public void showPrivacyPolicy(String title) {
    open("privacyPolicy", title);
  }

  private void open(String page, String title) {
    WebPageBean bean = WebPageHelper.loadWebPage(page, AppUtils.getStoreId(mContext));
    bean.setTitle(title);
    mContext.startActivity(new Intent(mContext, U1CityWebViewActivity.class)
        .putExtra(U1CityWebViewActivity.WEB_PAGE_BEAN, bean));
  }
}
