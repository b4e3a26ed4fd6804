package app.zalletix;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.preference.PreferenceManager;

import app.zalletix.api.ApiManager;
import app.zalletix.core.AppSession;
import app.zalletix.stub.StubApiServer;
import app.zalletix.stub.StubSignIn;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests and RunApp: the stub server on this machine, with the app's server
 * setting pointed at it, and waiting for the main looper and the network.
 */
public final class TestHost {
  private TestHost() {
  }

  /** Starts the stub server and signs its first customer in afresh, as a new start of the app would. */
  public static StubApiServer startServer() throws Exception {
    AppSession.userInfo = null;
    StubSignIn.signIn();
    StubApiServer server = StubApiServer.start();
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(ApiManager.KEY_BASE_URL, server.getBaseUrl()).commit();
    return server;
  }

  /** Runs the main looper until the condition holds, failing after ten seconds. */
  public static void waitFor(Callable<Boolean> condition) throws Exception {
    long deadline = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < deadline) {
      shadowOf(getMainLooper()).idle();
      if (condition.call()) {
        return;
      }
      Thread.sleep(10);
    }
    fail("condition not met in time");
  }

  /** The user picks an app in the share chooser that the intent opened, as Android then tells the app. */
  public static void pickApp(Intent chooser) throws Exception {
    IntentSender whenChosen = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
    whenChosen.sendIntent(RuntimeEnvironment.getApplication(), 0,
        new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.example.chat", "ShareActivity")), null, null);
    shadowOf(getMainLooper()).idle();
  }

  /** Runs the main looper for a while, so that requests made meanwhile are answered. */
  public static void settle(long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      shadowOf(getMainLooper()).idle();
      Thread.sleep(20);
    }
    shadowOf(getMainLooper()).idle();
  }
}
