package app.zalletix.view.customizedView;

import android.content.Context;
import android.content.Intent;

import app.zalletix.center.OrderNavigator;
import app.zalletix.model.modelWork.web.WebPageHelper;
import app.zalletix.utils.AppUtils;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.MainActivity;

import com.u1city.androidframe.common.javabean.BaseModel;
import com.u1city.androidframe.common.text.TextUtil;

/**
 * Follows a banner's or an advertisement's link, by its link type: 0 the start screen, 1 the web
 * page of the link value, 2 the product whose id is the link value. Other types lead to screens
 * that are not part of this code.
 */
public class BannerAdNavigator {

  public static void navigate(Context context, BaseModel banner) {
    String linkValue = banner.getLinkValue();
    switch (banner.getType()) {
      case 0:
        context.startActivity(new Intent(context, MainActivity.class));
        break;
      case 1:
        // A value of "0" is no link, as an empty one.
        if (!TextUtil.isEmpty(linkValue) && !"0".equals(linkValue)) {
          context.startActivity(new Intent(context, U1CityWebViewActivity.class).putExtra(
              U1CityWebViewActivity.WEB_PAGE_BEAN, WebPageHelper.loadWebPage(linkValue, AppUtils.getStoreId(context))));
        }
        break;
      case 2:
        OrderNavigator.openItemDetail(context, linkValue);
        break;
      default:
        break;
    }
  }
}
