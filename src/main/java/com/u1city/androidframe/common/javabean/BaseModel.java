package com.u1city.androidframe.common.javabean;

/**
 * A banner: its picture and where a tap on it leads, by link type, link id and link value.
 */
public class BaseModel {
  private int type;
  private String picUrl;
  private String linkId;
  private String linkValue;

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public void setPicUrl(String picUrl) {
    this.picUrl = picUrl;
  }

  public String getLinkId() {
    return linkId;
  }

  public void setLinkId(String linkId) {
    this.linkId = linkId;
  }

  public String getLinkValue() {
    return linkValue;
  }

  public void setLinkValue(String linkValue) {
    this.linkValue = linkValue;
  }
}
