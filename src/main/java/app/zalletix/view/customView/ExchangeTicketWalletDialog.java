/*
 * A cancelable, full-width dialog that reports a wallet amount. setMoneyWallet splits an amount
 * string across an integer TextView and a fraction TextView, setTvWalletTip fills the tip line,
 * and the OK text dismisses the dialog.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;

import com.u1city.androidframe.common.text.TextUtil;
import com.u1city.module.widget.BaseDialog;

public class ExchangeTicketWalletDialog extends BaseDialog {

    private View customView;

    private TextView okTv;
    private TextView tvMoneyInt;
    private TextView tvMoneyFloat;
    private TextView tvWalletTip;
    public ExchangeTicketWalletDialog(Activity activity) {
        super(activity);
        setCancelable(true);
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exchange_ticket_wallet, null);
        setContentView(customView);

        okTv = (TextView) customView.findViewById(R.id.tv_show_ok);
        tvMoneyInt = (TextView) customView.findViewById(R.id.tv_money_int);
        tvMoneyFloat = (TextView) customView.findViewById(R.id.tv_money_float);
        tvWalletTip = (TextView) customView.findViewById(R.id.tv_wallet_tip);

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);
    }


    /**
     * Required override of BaseDialog; clicks are handled by the OK listener set in the
     * constructor, so this stays empty.
     */
    @Override
    public void onClick(View v) {

    }

    public View getCustomView() {
        return customView;
    }

    public void setMoneyWallet(String money){
        // money must be non-null. "12.50" is split on a literal dot, escaped because split takes a
        // regex, into "12" and "50", which show as "￥12" and ".50".
        if(money.contains(".")) {
            String[] temp = money.split("\\.");
            TextUtil.setText(tvMoneyInt, "￥"+temp[0]);
            TextUtil.setText(tvMoneyFloat, "."+temp[1]);
        }else{
            // With no dot, e.g. "30", the whole amount goes into the integer view and the fraction
            // view is cleared so an earlier value does not stay on screen.
            TextUtil.setText(tvMoneyInt, "￥"+money);
            TextUtil.setText(tvMoneyFloat, "");
        }
    }

    public void setTvWalletTip(String wallTip) {
        TextUtil.setText(tvWalletTip, wallTip);
    }
}
