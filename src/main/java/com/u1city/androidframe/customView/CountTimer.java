package com.u1city.androidframe.customView;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts a minute down on a verify-code button, which stays off meanwhile. At the end the
 * button is on again, with its first text when auto reset, else with "重新获取".
 */
public class CountTimer extends CountDownTimer {
  private final Button mButton;
  private final CharSequence mText;
  private boolean mAutoReset = true;

  public CountTimer(Button button) {
    super(60000, 1000);
    mButton = button;
    mText = button.getText();
  }

  public void setAutoReset(boolean autoReset) {
    mAutoReset = autoReset;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    mButton.setEnabled(false);
    mButton.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
  }

  @Override
  public void onFinish() {
    mButton.setText(mAutoReset ? mText : "重新获取");
    mButton.setEnabled(true);
  }
}
