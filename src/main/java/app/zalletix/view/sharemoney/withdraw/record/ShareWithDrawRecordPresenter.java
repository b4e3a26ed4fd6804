/*
 * Loads withdrawal records one page at a time, 20 per page, and reports each result or error to
 * the view. The page index lives here. A refresh resets it before the request, and it advances
 * only after a successful page has been delivered, so a failed load-more asks for the same page
 * again.
 */
package app.zalletix.view.sharemoney.withdraw.record;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.member.ShareWithDrawRecord;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

public class ShareWithDrawRecordPresenter extends BasePagePresenter<ShareWithDrawRecordContract.View> {

    public ShareWithDrawRecordPresenter(Context context) {
        super(context);
        setPageSize(20);
    }

    @Override
    public void destroy() {

    }

    public void loadRecords(final boolean isRefresh) {

        if (isRefresh) {
            resetPageIndex();
        }

        ApiManager.getInstance().getShareWithDrawRecordList(getPageIndex() + "", getPageSize() + "", new StandardCallback(mContext, true, true) {
            @Override
            public void onResult(ResponseResult response) throws Exception {
                // The response's result string is parsed as JSON into a ShareWithDrawRecord.
                ShareWithDrawRecord details = com.u1city.androidframe.utils.json.JsonHelper.getInstance().fromJson(response.getResult(), ShareWithDrawRecord.class);
                getView().getDataSuccess(isRefresh, details);
                increasePageIndex();
            }

            @Override
            public void onError(int errorType) {
                getView().getDataFail();
            }
        });
    }

}
