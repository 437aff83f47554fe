/*
 * Request parameters extending RPAuthParams that carry one invite code string marked @UrlParam and
 * return "/contribute_v.do" as the path from getAuthMethod.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class VContributeParams extends RPAuthParams {

  @UrlParam
  private String inviteCode;

  @Override
  public String getAuthMethod() {
    return "/contribute_v.do";
  }

  public String getInviteCode() {
    return inviteCode;
  }

  public void setInviteCode(String inviteCode) {
    this.inviteCode = inviteCode;
  }

}
