package com.lordarex.apptask.data;

/**
 * One app task of a task list: an app to open, download or visit for coins. It shares the ad
 * fields of WebpageAds (id, packageName, filename, sm* ids, visibility, the report urls).
 */
public class AppTask extends WebpageAds {

  public String name;
  public String desc;
  public String shortDesc;
  public String taskDesc;
  public String iconUrl;
  public String homepageUrl; // the task's page, or the apk itself when downloadDirectly.
  public String appPromote;
  public boolean isInstalled = false;
  public boolean downloadDirectly = false;
  public int activateSeconds = 0;

  public boolean isAlwaysShowingWhenInstalled() {
    return visibility == ALWAYS_INSTALLED;
  }
}
