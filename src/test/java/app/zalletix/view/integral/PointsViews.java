package app.zalletix.view.integral;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.TestHost;
import app.zalletix.stub.StubApiServer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the points and share ticket tests look at and tap. */
public final class PointsViews {
  private PointsViews() {
  }

  /** The list under root, once it holds that many items and no refresh is on its way. */
  public static RecyclerView waitForList(View root, final int items) throws Exception {
    final RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_view);
    final SmartRefreshLayout refresh = (SmartRefreshLayout) root.findViewById(R.id.refresh_layout);
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size() == items && !refresh.isRefreshing();
      }
    });
    return list;
  }

  /** The row at that adapter position, laid out in a 480x800 list. */
  public static View row(RecyclerView list, int position) {
    list.scrollToPosition(position);
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  public static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  public static boolean shows(View root, String text) {
    return find(root, text) != null;
  }

  /** Taps the view showing that text, somewhere under root. */
  public static void tapText(View root, String text) {
    View view = find(root, text);
    if (view == null) {
      throw new AssertionError("no view shows " + text);
    }
    view.performClick();
  }

  private static View find(View root, String text) {
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
      return root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = find(((ViewGroup) root).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The dialog shown last, whose window content is its root. */
  public static View latestDialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog.getWindow().getDecorView();
  }

  /** Confirms the exchange in the dialog shown last and waits for the answer, which closes it. */
  public static void confirmExchange() throws Exception {
    final Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.tv_show_share_exchange).performClick();
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return !dialog.isShowing();
      }
    });
  }

  /** Lets the screens' fast-tap guards pass the next tap. */
  public static void later() {
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  /** Stops the server once the taps are over: a tap on a bound view holds every other one until the looper runs on. */
  public static void stop(StubApiServer server) {
    shadowOf(getMainLooper()).idle();
    server.stop();
  }

  /** The screen opened last from the activity must be that one. */
  public static Intent assertOpened(Activity activity, Class<?> screen) {
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(screen.getName(), next.getComponent().getClassName());
    return next;
  }
}
