package com.u1city.module.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One server answer: a code ("000" is success), a message, and the payload as JSON text.
 */
public class ResponseResult {
  public static final String SUCCESS = "000";

  private final String code;
  private final String message;
  private final String result;

  public ResponseResult(String code, String message, String result) {
    this.code = code;
    this.message = message;
    this.result = result;
  }

  /** Reads the envelope {"code":..,"message":..,"result":..} the server sends. */
  public static ResponseResult parse(String body) throws JSONException {
    JSONObject envelope = new JSONObject(body);
    Object result = envelope.opt("result");
    return new ResponseResult(envelope.optString("code"), envelope.optString("message"),
        result == null || result == JSONObject.NULL ? null : result.toString());
  }

  public boolean isSuccess() {
    return SUCCESS.equals(code);
  }

  public String getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  /** The payload as JSON text. */
  public String getResult() {
    return result;
  }

  /** A value of the payload object, as text. */
  public String getString(String key) throws JSONException {
    return new JSONObject(result).getString(key);
  }

  public int getInt(String key) throws JSONException {
    return new JSONObject(result).getInt(key);
  }
}
