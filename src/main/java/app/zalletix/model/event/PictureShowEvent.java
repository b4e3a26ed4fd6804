package app.zalletix.model.event;

/**
 * Posted when a picture opens full screen (show) and when it closes again.
 */
public class PictureShowEvent {
  private boolean show;

  public PictureShowEvent setShow(boolean show) {
    this.show = show;
    return this;
  }
}
