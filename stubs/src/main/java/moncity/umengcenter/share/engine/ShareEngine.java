/*
 * Stand-in for the share SDK's ShareEngine (moncity.umengcenter.share.engine), which no registry
 * serves: how content is shared; the tip is the caption under a poster's QR code.
 */
package moncity.umengcenter.share.engine;

public class ShareEngine {
  private String tip;

  public String getTip() {
    return tip;
  }

  public void setTip(String tip) {
    this.tip = tip;
  }
}
