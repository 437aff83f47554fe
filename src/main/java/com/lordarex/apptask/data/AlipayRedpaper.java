/*
 * Holds one red packet's data. Only rpid and packageName can be read back here, and
 * AlipayRedpaperUtils keys its preferences and its opened set by them.
 */
package com.lordarex.apptask.data;

/**
 * A red packet that asks to install, register in and try an app before it can be grabbed.
 */
public class AlipayRedpaper {

  private long time;
  /**
   * Key of the launched flag and of the in-memory opened set in AlipayRedpaperUtils.
   */
  private int rpid;
  /**
   * Key of the trial end time in AlipayRedpaperUtils, so packets with the same package share one
   * trial.
   */
  private String packageName;
  private String bgImgUrl;
  private String iconUrl;
  private String downloadUrl;
  private String title;
  private String desc;
  private boolean forceInstall;
  private String adsTitle;
  private String adsUrl;

  public int getRpid() {
    return rpid;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public void setRpid(int rpid) {
    this.rpid = rpid;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setBgImgUrl(String bgImgUrl) {
    this.bgImgUrl = bgImgUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setForceInstall(boolean forceInstall) {
    this.forceInstall = forceInstall;
  }

  public void setAdsTitle(String adsTitle) {
    this.adsTitle = adsTitle;
  }

  public void setAdsUrl(String adsUrl) {
    this.adsUrl = adsUrl;
  }
}
