package app.zalletix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.stub.StubApiServer;
import app.zalletix.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, run as {@code mvn -q test -Dtest=RunApp}: launches MainActivity, or
 * the screen named by {@code -Dscreen=<class>} with extras from {@code -Dextras=key=value,...},
 * lets the main looper and background work settle, and prints the screen's visible text. With
 * {@code -Dshot=<file>.png} it also saves a picture (native graphics, x86 only).
 */
@RunWith(RunApp.Runner.class)
public class RunApp {

  /** Turns on native graphics before Robolectric reads its configuration, when a picture is asked for. */
  public static class Runner extends RobolectricTestRunner {
    static {
      if (System.getProperty("shot") != null) {
        System.setProperty("robolectric.graphicsMode", "NATIVE");
      }
    }

    public Runner(Class<?> testClass) throws InitializationError {
      super(testClass);
    }
  }

  @Test
  public void run() throws Exception {
    StubApiServer server = TestHost.startServer();
    String screen = System.getProperty("screen", MainActivity.class.getName());
    @SuppressWarnings("unchecked")
    Class<? extends Activity> screenClass = (Class<? extends Activity>) Class.forName(screen);
    Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("app.zalletix", screen);
    String extras = System.getProperty("extras", "");
    for (String pair : extras.split(",")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
      }
    }
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(screenClass, intent).setup();
    TestHost.settle(2000);
    Activity activity = controller.get();
    View root = activity.getWindow().getDecorView();
    for (int pass = 0; pass < 2; pass++) {
      if (pass > 0) {
        // Rows that the first layout brought into view fade in; let the main looper run past it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
      }
      root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, 480, 800);
    }
    System.out.println("== " + screen);
    print(root);
    String shot = System.getProperty("shot");
    if (shot != null) {
      Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (OutputStream out = new FileOutputStream(shot)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("== picture saved to " + shot);
    }
    server.stop();
  }

  private static void print(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.toString().trim().length() > 0) {
        System.out.println(text.toString().trim());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i));
      }
    }
  }
}
