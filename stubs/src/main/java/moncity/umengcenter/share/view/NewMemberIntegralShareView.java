/*
 * Stand-in for the share SDK's NewMemberIntegralShareView (moncity.umengcenter.share.view), which
 * no registry serves: the share panel headed by the points that each new member a share brings in
 * earns.
 */
package moncity.umengcenter.share.view;

import android.content.Context;

public class NewMemberIntegralShareView extends ShareDialog {

  public NewMemberIntegralShareView(Context context) {
    super(context);
  }

  /** The points each new member brings and the most that they bring. */
  public void setIntegral(String each, String max) {
    setMessage("每邀请一位新会员可得" + each + "积分，最多可得" + max + "积分");
  }
}
