package app.zalletix.model.modelWork.share;

import app.zalletix.core.AppSession;

/**
 * Makes a page's link into the link that is shared.
 */
public class ShareLinkGenerator {

  /**
   * The link naming the sharer (shareAgentId), so that what it brings in is credited to them; a
   * link that already names an agent (shareAgentId, easyAgentId) stays as it is.
   */
  public static String generate(String url) {
    if (url.contains("AgentId=")) {
      return url;
    }
    return url + (url.contains("?") ? "&" : "?") + "shareAgentId=" + AppSession.getAgentId();
  }
}
