package app.zalletix.view.customView;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * The payment password input: digits, shown masked.
 */
public class PasswordView extends AppCompatEditText {

  public PasswordView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
  }
}
