/*
 * Requests pages of wallet entries of a given type, parses the JSON result and reports it to the
 * screen. The page index moves on only after the result has been handed to the view.
 */
package app.zalletix.view.member.liebian;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.LieBianWallet;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

public class LieBianWalletPresenter extends BasePagePresenter<LieBianWalletContract.View> {

  public LieBianWalletPresenter(Context context) {
    super(context);
  }

  /**
   * A refresh resets the page index so the first page is fetched. Type, index and page size go to
   * the API as strings, and the page size is whatever the base presenter holds, since this class
   * sets none.
   */
  public void loadWalletList(final boolean isRefresh,String type){
    if (isRefresh){
      resetPageIndex();
    }
    ApiManager.getInstance().getLieBianWalletList(type ,getPageIndex() + "",getPageSize() + "",new StandardCallback(mContext) {
      @Override
      public void onResult(ResponseResult httpResponse) throws Exception {
        LieBianWallet wallet = JsonHelper.getInstance().fromJson(httpResponse.getResult(), LieBianWallet.class);
        LieBianWalletPresenter.this.getView().getDataSuccess(isRefresh,wallet);
        LieBianWalletPresenter.this.increasePageIndex();
      }

      @Override
      public void onError(int errorCode) {

      }

      @Override
      public void onFailure(ResponseResult httpResponse) {
        super.onFailure(httpResponse);
        LieBianWalletPresenter.this.getView().getDataFail();
      }
    });
  }

  @Override
  public void destroy() {

  }
}
