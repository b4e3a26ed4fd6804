/*
 * Fetches withdrawal records one page at a time, 20 per page, parses the JSON result and reports
 * it to the screen. The page index moves forward only after a success.
 */
package app.zalletix.view.member.giftmoney.withdraw.record;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.member.WithDrawRecord;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

public class WithDrawRecordPresenter extends BasePagePresenter<WithDrawRecordContract.View> {

  public WithDrawRecordPresenter(Context context) {
    super(context);
    setPageSize(20);
  }

  /**
   * A refresh resets the page index first, so the request asks for the first page; index and size
   * are sent as strings.
   */
  public void loadRecords(final boolean isRefresh){
    if (isRefresh){
      resetPageIndex();
    }
    ApiManager.getInstance().getWithDrawRecordList(""+getPageIndex(),""+getPageSize() ,new StandardCallback(mContext,true,true) {
      @Override
      public void onResult(ResponseResult httpResponse) throws Exception {
        WithDrawRecord withDrawRecord = JsonHelper.getInstance().fromJson(httpResponse.getResult(), WithDrawRecord.class);
        WithDrawRecordPresenter.this.getView().getDataSuccess(isRefresh,withDrawRecord);
        // This runs after the view has been updated. A failed request leaves the index alone, so
        // the next load-more asks for the same page again.
        WithDrawRecordPresenter.this.increasePageIndex();
      }

      @Override
      public void onError(int errorCode) {
        WithDrawRecordPresenter.this.getView().getDataFail();
      }
    });
  }
  @Override
  public void destroy() {
  }
}
