/*
 * Wraps the Rong IM client behind one shared instance. It connects with a token, passes the
 * outcome to the app's callback, and opens the chat screen with a target user.
 */
package app.zalletix.sdk.rongyun;

import android.content.Context;
import android.content.Intent;

import app.zalletix.utils.AppUtils;
import app.zalletix.view.message.ChatActivity;

import com.u1city.rongcloud.listener.IRongConnCallback;

import io.rong.imlib.RongIMClient;

/**
 * The app's IM connection and chats. A token that connected is cached for the next connection.
 */
public class RongYunManager {
  private static final RongYunManager INSTANCE = new RongYunManager();

  public static RongYunManager getInstance() {
    return INSTANCE;
  }

  /**
   * Asks the client on each call, so the answer follows the live connection and no state is kept
   * here.
   */
  public boolean isConnected() {
    return RongIMClient.getInstance().isConnected();
  }

  public void connect(final String token, final IRongConnCallback callback) {
    RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
      @Override
      public void onSuccess(String userId) {
        // The token is cached only on success and before the callback runs, so a rejected or
        // failed token never replaces the last good one.
        AppUtils.cacheRongToken(token);
        callback.onSuccess(userId);
      }

      @Override
      public void onError(RongIMClient.ErrorCode errorCode) {
        callback.onError(errorCode);
      }

      @Override
      public void onTokenIncorrect() {
        callback.onTokenIncorrect();
      }
    });
  }

  /** Opens the chat with this IM user. */
  public void startChat(Context context, String targetId) {
    context.startActivity(new Intent(context, ChatActivity.class).putExtra(ChatActivity.TARGET_ID, targetId));
  }
}
