package com.lordarex.apptask.data;

import java.util.List;

/**
 * One SM native ad: its texts, icon, image (src), target link and tracking urls.
 */
public class SMNativeAds {

  private String title;
  private String desc;
  private String icon;
  private String src;
  private String link;
  private List<String> clickreport;
  private List<DisplayReport> displayreport;

  public String getTitle() {
    return title;
  }

  public String getDesc() {
    return desc;
  }

  public String getIcon() {
    return icon;
  }

  public String getSrc() {
    return src;
  }

  public String getLink() {
    return link;
  }

  public List<String> getClickreport() {
    return clickreport;
  }

  public List<DisplayReport> getDisplayreport() {
    return displayreport;
  }
}
