/*
 * Stand-in for the share SDK's ItemIntegralShareView (moncity.umengcenter.share.view), which no
 * registry serves: the share panel headed by the points that sharing an item earns.
 */
package moncity.umengcenter.share.view;

import android.content.Context;

public class ItemIntegralShareView extends ShareDialog {

  public ItemIntegralShareView(Context context) {
    super(context);
  }

  /** The points each share earns and the most that shares earn; shareType 1 is an item's share. */
  public void setIntegral(String each, String max, int shareType) {
    setMessage("每成功分享一次可得" + each + "积分，最多可得" + max + "积分");
  }
}
