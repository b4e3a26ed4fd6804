package com.u1city.androidframe.utils.json;

import com.google.gson.Gson;

/**
 * Parses JSON text into beans with one shared Gson.
 */
public class JsonHelper {
  private static final Gson GSON = new Gson();
  private static final JsonHelper INSTANCE = new JsonHelper();

  public static JsonHelper getInstance() {
    return INSTANCE;
  }

  public static Gson getGson() {
    return GSON;
  }

  public <T> T fromJson(String json, Class<T> type) {
    return GSON.fromJson(json, type);
  }
}
