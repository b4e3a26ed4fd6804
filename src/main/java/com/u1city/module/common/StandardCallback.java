package com.u1city.module.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Receives one server answer on the main thread. Success goes to onResult; a failure, whether
 * the server refused the request or it never got an answer, goes to onFailure with the answer
 * (whose default shows the message) and to onError with the code.
 */
public class StandardCallback {
  /** The code of a request that got no usable answer. */
  public static final int NETWORK_ERROR = -1;

  private final Context context;
  private final boolean showFailureToast;
  private final boolean showErrorToast;

  public StandardCallback(Context context) {
    this(context, true, true);
  }

  public StandardCallback(Context context, boolean showFailureToast) {
    this(context, showFailureToast, true);
  }

  /**
   * @param showFailureToast whether the default failure handling shows the server's message
   * @param showErrorToast whether it also does so when the request got no answer
   */
  public StandardCallback(Context context, boolean showFailureToast, boolean showErrorToast) {
    this.context = context;
    this.showFailureToast = showFailureToast;
    this.showErrorToast = showErrorToast;
  }

  public Context getContext() {
    return context;
  }

  public void onResult(ResponseResult response) throws Exception {
  }

  /** Default failure handling: the server's message as a toast. */
  public void onFailure(ResponseResult response) {
    boolean noAnswer = String.valueOf(NETWORK_ERROR).equals(response.getCode());
    if (showFailureToast && (showErrorToast || !noAnswer) && response.getMessage().length() > 0) {
      Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  public void onError(int errorCode) {
  }

  /** Hands a success to the success method. */
  public final void deliverSuccess(ResponseResult response) {
    try {
      onResult(response);
    } catch (Exception e) {
      deliverFailure(new ResponseResult(String.valueOf(NETWORK_ERROR), String.valueOf(e.getMessage()), null));
    }
  }

  /** Hands a failure to each failure method once. */
  public final void deliverFailure(ResponseResult response) {
    onFailure(response);
    int code;
    try {
      code = Integer.parseInt(response.getCode());
    } catch (NumberFormatException e) {
      code = NETWORK_ERROR;
    }
    onError(code);
  }
}
