/*
 * Stand-in for the Rong Cloud IM client (io.rong.imlib), whose service can't be had here. Its
 * users and their conversations with guiders are the stub server's seed (seed-messages.json,
 * "rongUsers"): connecting with a user's token loads that user's conversations, which the client
 * then holds and removes from until it disconnects.
 */
package io.rong.imlib;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class RongIMClient {
  private static final String SEED = "/app/zalletix/stub/seed-messages.json";
  private static final RongIMClient INSTANCE = new RongIMClient();

  /** The connected user's conversations, null while not connected. */
  private List<Conversation> conversations;

  public enum ErrorCode {
    /** A call made with a missing argument. */
    PARAMETER_ERROR,
    /** A call that needs a connection made without one. */
    IPC_DISCONNECT
  }

  public abstract static class ConnectCallback {
    public abstract void onSuccess(String userId);

    public abstract void onError(ErrorCode errorCode);

    public abstract void onTokenIncorrect();
  }

  public abstract static class ResultCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorCode errorCode);
  }

  public static RongIMClient getInstance() {
    return INSTANCE;
  }

  /** Connects as the user the token belongs to; an unknown token is incorrect. */
  public static void connect(String token, ConnectCallback callback) {
    if (token == null || token.length() == 0) {
      callback.onError(ErrorCode.PARAMETER_ERROR);
      return;
    }
    try (Reader reader = new InputStreamReader(RongIMClient.class.getResourceAsStream(SEED), StandardCharsets.UTF_8)) {
      for (JsonElement element : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("rongUsers")) {
        JsonObject user = element.getAsJsonObject();
        if (token.equals(user.get("token").getAsString())) {
          INSTANCE.conversations = new ArrayList<>(Arrays.asList(new Gson().fromJson(user.get("conversations"), Conversation[].class)));
          callback.onSuccess(user.get("customerId").getAsString());
          return;
        }
      }
    } catch (IOException e) {
      throw new IllegalStateException(SEED + " unreadable", e);
    }
    callback.onTokenIncorrect();
  }

  public boolean isConnected() {
    return conversations != null;
  }

  /** Drops the connection and the conversations it loaded. */
  public void disconnect() {
    conversations = null;
  }

  public void getConversationList(ResultCallback<List<Conversation>> callback) {
    if (conversations == null) {
      callback.onError(ErrorCode.IPC_DISCONNECT);
    } else {
      callback.onSuccess(new ArrayList<>(conversations));
    }
  }

  /** Removes the conversation with this target; false when there is none or no connection. */
  public boolean removeConversation(String targetId) {
    if (conversations == null) {
      return false;
    }
    for (Iterator<Conversation> it = conversations.iterator(); it.hasNext(); ) {
      if (it.next().getTargetId().equals(targetId)) {
        it.remove();
        return true;
      }
    }
    return false;
  }
}
