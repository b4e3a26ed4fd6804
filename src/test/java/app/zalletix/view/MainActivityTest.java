/*
 * Checks, under Robolectric, three things. The running application is the App whose static context
 * is that same object. The manifest makes MainActivity the launcher screen. Its list of screens
 * holds twelve rows, the first titled My wallet, and clicking that row opens MyWalletActivity.
 */
package app.zalletix.view;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.view.customer.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void appStartsWithMainActivityAsLauncherWhoseRowsOpenTheirScreens() {
    App app = (App) RuntimeEnvironment.getApplication();
    assertSame(app, App.getContext());
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
    assertEquals(MainActivity.class.getName(), info.activityInfo.name);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ListView list = (ListView) activity.findViewById(R.id.lv_main_screens);
    assertEquals(12, list.getAdapter().getCount());
    assertEquals("My wallet", list.getAdapter().getItem(0));
    // A click on position 0 with no row view is enough here, because the list's item click
    // handling starts the next screen, which the shadow records instead of launching.
    list.performItemClick(null, 0, 0);
    assertEquals(MyWalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
