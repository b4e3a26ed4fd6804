/*
 * Stand-in for the maker's wrapper of the Rong Cloud IM conversations (com.u1city.rongcloud),
 * over the IM client stand-in.
 */
package com.u1city.rongcloud;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class RongConversationManager {
  private static final RongConversationManager INSTANCE = new RongConversationManager();
  private final ConversationLoader loader = new ConversationLoader();

  public interface OnRongConversationListener {
    void getConversationListSuccess(List<Conversation> conversations);

    void getConversationListFail();
  }

  /** Loads the connected user's conversations. */
  public static class ConversationLoader {
    public void loadConversations(final OnRongConversationListener listener) {
      RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
        @Override
        public void onSuccess(List<Conversation> conversations) {
          listener.getConversationListSuccess(conversations);
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
          listener.getConversationListFail();
        }
      });
    }
  }

  public static RongConversationManager getInstance() {
    return INSTANCE;
  }

  public ConversationLoader getConversationLoader() {
    return loader;
  }

  public void removeConversation(String targetId) {
    RongIMClient.getInstance().removeConversation(targetId);
  }
}
