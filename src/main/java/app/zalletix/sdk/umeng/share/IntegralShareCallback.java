package app.zalletix.sdk.umeng.share;

import android.content.Context;

import app.zalletix.api.ApiManager;

import com.u1city.androidframe.common.toast.ToastUtil;
import com.u1city.module.common.ResponseResult;
import com.u1city.module.common.StandardCallback;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareManager;

/**
 * The result of a share that earns points: a finished share is reported to the server, which
 * credits the points the store's rules give for it, and the user is told what it earned.
 */
public class IntegralShareCallback implements ShareCallback {
  private final Context context;
  private int shareType;
  private String itemId;

  public IntegralShareCallback(Context context) {
    this.context = context;
  }

  /** The kind of share (1: an item's). */
  public void setShareType(int shareType) {
    this.shareType = shareType;
  }

  public void setItemId(String itemId) {
    this.itemId = itemId;
  }

  @Override
  public void onShareComplete(int code, Platform platform) {
    if (code == ShareManager.SHARED) {
      ApiManager.getInstance().submitShareIntegral(String.valueOf(shareType), itemId, new StandardCallback(context) {
        @Override
        public void onResult(ResponseResult response) throws Exception {
          int integral = response.getInt("integral");
          ToastUtil.show(context, integral > 0 ? "分享成功，获得" + integral + "积分" : "分享成功");
        }
      });
    } else if (code == ShareManager.LINK_COPIED) {
      ToastUtil.show(context, "链接已复制");
    }
  }
}
