package app.zalletix.view;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void appStartsWithMainActivityAsLauncherShowingItsList() {
    App app = (App) RuntimeEnvironment.getApplication();
    assertSame(app, App.getContext());
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
    assertEquals(MainActivity.class.getName(), info.activityInfo.name);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ListView list = (ListView) activity.findViewById(R.id.lv_main_screens);
    assertNotNull(list.getAdapter());
  }
}
