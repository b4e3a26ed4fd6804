/*
 * Stand-in for the share SDK's ShareCallback (moncity.umengcenter.share), which no registry
 * serves: told how a share ended (the codes are ShareManager's).
 */
package moncity.umengcenter.share;

public interface ShareCallback {
  void onShareComplete(int code, Platform platform);
}
