/*
 * Shows a cancelable, full-width failure dialog. Its close icon dismisses it, and its underlined
 * link first opens IntegralTaskActivity from the passed activity and then dismisses it. All wiring
 * happens in the constructor, and the overridden onClick does nothing.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.integral.IntegralTaskActivity;

import com.u1city.module.widget.BaseDialog;

public class ExchangeTicketFailDialog extends BaseDialog {

    private View customView;

    private ImageView okIv;
    private TextView toDoTask;


    public ExchangeTicketFailDialog(final Activity activity) {
        super(activity);
        setCancelable(true);
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exchange_ticket_fail, null);
        setContentView(customView);

        okIv = (ImageView) customView.findViewById(R.id.iv_close);
        toDoTask = (TextView) customView.findViewById(R.id.to_do_task);

        // setFlags replaces every paint flag instead of adding underline to them, which is why
        // anti-aliasing has to be switched back on in the next line.
        toDoTask.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        toDoTask.getPaint().setAntiAlias(true);

        okIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        toDoTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // activity is final so the anonymous listener can capture it; the task screen is
                // started first, then the dialog closes.
                activity.startActivity(new Intent(activity, IntegralTaskActivity.class));
                dismiss();
            }
        });

        // Width and height only take effect once the changed attributes are written back with
        // setAttributes below.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);

    }


    @Override
    public void onClick(View v) {

    }

    public View getCustomView() {
        return customView;
    }
}
