package com.u1city.module.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Receives one server answer on the main thread. Success goes to onResult and onSuccess; a
 * failure, whether the server refused the request or it never got an answer, goes to onFailure
 * and onError with the answer (their default shows the message, once) and with the code.
 * Callers override whichever of these names they use.
 */
public class StandardCallback {
  /** The code of a request that got no usable answer. */
  public static final int NETWORK_ERROR = -1;

  private final Context context;
  private final boolean showFailureToast;
  private final boolean showErrorToast;
  private boolean failureShown;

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

  public void onSuccess(ResponseResult response) throws Exception {
  }

  /** Default failure handling: the server's message as a toast. */
  public void onFailure(ResponseResult response) {
    showFailure(response);
  }

  /** As {@link #onFailure(ResponseResult)}; the message shows once for both. */
  public void onError(ResponseResult response) {
    showFailure(response);
  }

  public void onError(int errorCode) {
  }

  public void onFailure(int errorCode) {
  }

  private void showFailure(ResponseResult response) {
    if (failureShown) {
      return;
    }
    failureShown = true;
    boolean noAnswer = String.valueOf(NETWORK_ERROR).equals(response.getCode());
    if (showFailureToast && (showErrorToast || !noAnswer) && response.getMessage().length() > 0) {
      Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  /** Hands a success to the success methods. */
  public final void deliverSuccess(ResponseResult response) {
    try {
      onResult(response);
      onSuccess(response);
    } catch (Exception e) {
      deliverFailure(new ResponseResult(String.valueOf(NETWORK_ERROR), String.valueOf(e.getMessage()), null));
    }
  }

  /** Hands a failure to each failure method once. */
  public final void deliverFailure(ResponseResult response) {
    failureShown = false;
    onFailure(response);
    onError(response);
    int code;
    try {
      code = Integer.parseInt(response.getCode());
    } catch (NumberFormatException e) {
      code = NETWORK_ERROR;
    }
    onError(code);
    onFailure(code);
  }
}
