package app.zalletix.view.sharemoney;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.TestHost;
import app.zalletix.stub.StubApiServer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.concurrent.Callable;

/**
 * The rows of the money screens' lists, as a user sees them.
 */
public final class ListRows {
  private ListRows() {
  }

  /** Shows the tab of the pager and gives its list once its refresh has ended with the rows. */
  public static RecyclerView showTab(ViewPager pager, int tab, int rows, int listId) throws Exception {
    pager.setCurrentItem(tab, false);
    RecyclerView list = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(listId);
    waitForRows(list, rows);
    return list;
  }

  /** Waits until the list holds this many items and its refresh (when it has one) has ended. */
  public static void waitForRows(final RecyclerView list, final int rows) throws Exception {
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size() == rows
            && !(list.getParent() instanceof SmartRefreshLayout && ((SmartRefreshLayout) list.getParent()).isRefreshing());
      }
    });
  }

  /** The row at the adapter position, scrolled into a 480×800 view. */
  public static View row(RecyclerView list, int position) {
    list.scrollToPosition(position);
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** Scrolls to the last row, the load-more footer when there is one. */
  public static void scrollToEnd(RecyclerView list) {
    row(list, list.getAdapter().getItemCount() - 1);
  }

  public static String text(View root, int viewId) {
    return ((TextView) root.findViewById(viewId)).getText().toString();
  }

  /**
   * With the server refusing, brings the load-more footer into view until it offers a retry; then,
   * the server back, taps it and waits until the list holds this many rows.
   */
  public static void failNextPageThenRetry(StubApiServer server, final RecyclerView list, int rows) throws Exception {
    server.setUnavailable(true);
    TestHost.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        scrollToEnd(list);
        return showsRetry(footer(list));
      }
    });
    server.setUnavailable(false);
    footer(list).performClick();
    scrollToEnd(list);
    waitForRows(list, rows);
  }

  /**
   * Has the server refuse from the moment the list takes its next new rows, before a footer in view
   * can ask for the page after them (a short list keeps its footer in view).
   */
  public static void refuseOnceRowsArrive(final StubApiServer server, final RecyclerView list) {
    list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        server.setUnavailable(true);
        list.getAdapter().unregisterAdapterDataObserver(this);
      }
    });
  }

  private static View footer(RecyclerView list) {
    return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
  }

  private static boolean showsRetry(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return false;
    }
    if (view instanceof TextView) {
      return "加载失败，点击重试".equals(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (showsRetry(((ViewGroup) view).getChildAt(i))) {
          return true;
        }
      }
    }
    return false;
  }
}
