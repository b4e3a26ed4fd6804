/*
 * Stand-in for the share SDK's ShareContent (moncity.umengcenter.share), which no registry
 * serves: what is shared, its title, text, link and picture, and how it is shared (the engine).
 */
package moncity.umengcenter.share;

import moncity.umengcenter.share.engine.ShareEngine;

public class ShareContent {
  private String title;
  private String content;
  private String targetUrl;
  private String imageUrl;
  private ShareEngine engine;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getTargetUrl() {
    return targetUrl;
  }

  public void setTargetUrl(String targetUrl) {
    this.targetUrl = targetUrl;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public ShareEngine getEngine() {
    return engine;
  }

  public void setEngine(ShareEngine engine) {
    this.engine = engine;
  }
}
