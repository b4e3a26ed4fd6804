/*
 * Backs the conversation list. It gets the customer's IM token from the server and has the view
 * reconnect with it. It also turns a list of IM conversations into the guiders they are with. Both
 * answers and every failure go through SystemMsgContract.View; onError carries no detail, so the
 * view cannot tell which request failed.
 */
package app.zalletix.view.message;

import android.content.Context;

import app.zalletix.api.ApiManager;
import app.zalletix.model.javabean.login.GuideBean;

import com.google.gson.reflect.TypeToken;
import com.u1city.androidframe.framework.v1.support.presenter.BasePagePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Fetches the customer's IM token, and the guiders that the IM conversations are with.
 */
public class ConversationPresenter extends BasePagePresenter<SystemMsgContract.View> {

    public ConversationPresenter(Context context) {
        super(context);
    }

    /** Asks the server for the customer's IM token, then has the screen connect with it. */
    public void fetchGuiderInfo() {
        ApiManager.getInstance().getRongToken(new StandardCallback(mContext) {
            @Override
            public void onResult(ResponseResult response) throws Exception {
                getView().reconnect(response.getString("token"));
            }

            @Override
            public void onFailure(ResponseResult response) {
                super.onFailure(response);
                getView().onError();
            }
        });
    }

    /** The guiders of the conversations, in the conversations' order, as seen from this position. */
    public void fetchGuiderInfoByConversations(List<Conversation> conversations, double longitude, double latitude) {
        StringBuilder guiderIds = new StringBuilder();
        for (Conversation conversation : conversations) {
            // Joins the target ids with commas and no trailing comma, so ids a, b, c become
            // "a,b,c"; an empty list sends an empty string.
            guiderIds.append(guiderIds.length() == 0 ? "" : ",").append(conversation.getTargetId());
        }
        // The coordinates are sent as the decimal strings that concatenating a double produces.
        ApiManager.getInstance().getGuiderInfoByIds(guiderIds.toString(), longitude + "", latitude + "", new StandardCallback(mContext) {
            @Override
            public void onResult(ResponseResult response) throws Exception {
                // The result body is a JSON array, parsed with Gson into GuideBean objects.
                List<GuideBean> guiders = JsonHelper.getGson().fromJson(response.getResult(), new TypeToken<List<GuideBean>>() {
                }.getType());
                getView().GetGuiderInfoByGuiderId(guiders);
            }

            @Override
            public void onFailure(ResponseResult response) {
                super.onFailure(response);
                getView().onError();
            }
        });
    }

    @Override
    public void destroy() {

    }
}
