/*
 * A single-line, vertically centred row of white 12sp text for the share tickets carousel;
 * setContent fills it.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import app.zalletix.R;

/**
 * One row of the share tickets carousel: who has got a ticket.
 */
public class ShareSuccessView extends TextView {

  public ShareSuccessView(Context context) {
    super(context);
    setGravity(Gravity.CENTER_VERTICAL);
    setSingleLine();
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    setTextColor(ContextCompat.getColor(context, R.color.white));
  }

  /**
   * Shows the given string exactly as passed.
   */
  public void setContent(String phone) {
    setText(phone);
  }
}
