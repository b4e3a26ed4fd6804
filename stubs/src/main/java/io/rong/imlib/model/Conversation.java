/*
 * Stand-in for the Rong Cloud IM conversation (io.rong.imlib.model): a private conversation,
 * named by the other side's user id.
 */
package io.rong.imlib.model;

public class Conversation {
  private String targetId;

  public String getTargetId() {
    return targetId;
  }
}
