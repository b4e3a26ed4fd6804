/*
 * Hosts the points page: sets the toolbar title and places IntegralParadiseFragment in its
 * container, only once.
 */
package app.zalletix.view.integral;

import android.support.v7.widget.Toolbar;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

/**
 * The points page: the toolbar over IntegralParadiseFragment.
 */
public class IntegralParadiseActivity extends LdyBaseActivity {

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_integral_paradise;
    }

    @Override
    protected void onCreate() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setU1cityBaseToolBar(toolbar, "积分乐园");
        // After recreation the fragment manager already holds the restored fragment, so adding
        // only when none is found avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_integral_paradise) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_integral_paradise, new IntegralParadiseFragment()).commit();
        }
    }
}
