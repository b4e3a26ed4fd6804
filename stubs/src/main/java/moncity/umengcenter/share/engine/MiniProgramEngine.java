/*
 * Stand-in for the share SDK's MiniProgramEngine (moncity.umengcenter.share.engine), which no
 * registry serves: shares content as a WeChat mini-program page, named by the program's user
 * name and the page's path.
 */
package moncity.umengcenter.share.engine;

public class MiniProgramEngine extends ShareEngine {
  private String path;
  private String userName;

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
}
