/*
 * Fetches pages of invalid frozen records for the view and keeps the page index between calls. A
 * refresh resets the index first. Each success parses the result into a FrozenInvalidItemBean,
 * hands it to the view together with the isRefresh flag, and then moves to the next page. Errors
 * go to the view's getDataError and leave the index unchanged.
 */
package app.zalletix.view.member.frozen.invalid;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.member.FrozenInvalidItemBean;

import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

public class FrozenInvalidPresenter extends BasePagePresenter<FrozenInvalidContract.View>{

    public FrozenInvalidPresenter(Context context) {
        super(context);
        this.context = context;
        // Page size 15 is sent with every request. The fragment also reads it back when it checks
        // whether more pages exist.
        setPageSize(15);
    }

    @Override
    public void destroy() {

    }

    private Context context;

    /**
     * 获取账户明细列表信息
     *
     * @param isRefresh 为 true 时重置页码并重新加载第一页
     * @param type       明细类型
     */
    public void loadAccountConsumptionList(final boolean isRefresh, int type) {
        if (isRefresh) {
            resetPageIndex();
        }

        // Page index and page size are sent as strings. The callback receives the context saved in
        // the constructor.
        ApiManager.getInstance().getFrozenInvalidList(type, getPageIndex() + "", getPageSize() + "",
                new StandardCallback(context) {
                    @Override
                    public void onSuccess(ResponseResult httpResponse) throws Exception {
                        FrozenInvalidItemBean frozenInvalidItemBean = JsonHelper.getInstance().fromJson(httpResponse.getResult(), FrozenInvalidItemBean.class);
                        FrozenInvalidPresenter.this.getView().getAccountConsumptionListSuccess(isRefresh, frozenInvalidItemBean);
                        // The index advances after the view has been updated, and only on success,
                        // so a failed request repeats the same page on the next try.
                        FrozenInvalidPresenter.this.increasePageIndex();
                    }

                    @Override
                    public void onError(ResponseResult httpResponse) {
                        super.onError(httpResponse);
                        // Every failure, a refusal or no answer, reaches the view here, so the
                        // refresh state is finished; onFailure(int) adds nothing.
                        FrozenInvalidPresenter.this.getView().getDataError(httpResponse);
                    }

                    @Override
                    public void onFailure(int statusCode) {
                    }
                });
    }

}
