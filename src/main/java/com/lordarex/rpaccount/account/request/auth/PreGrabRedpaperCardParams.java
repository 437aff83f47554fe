/*
 * Request parameters extending RPAuthParams: one Long rcid marked @UrlParam, left null until
 * setRcid, and the path "/pregrab_redpaper_card.do" returned by getAuthMethod.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class PreGrabRedpaperCardParams extends RPAuthParams {

  @UrlParam
  private Long rcid;

  public Long getRcid() {
    return rcid;
  }

  public void setRcid(Long rcid) {
    this.rcid = rcid;
  }

  @Override
  public String getAuthMethod() {
    return "/pregrab_redpaper_card.do";
  }

}
