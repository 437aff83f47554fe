package com.lordarex.rpaccount.account;

import com.lordarex.rpaccount.account.response.RPUser;

/**
 * The signed-in user that AccountManager keeps: the RPUser a register call brought, token
 * included.
 */
public class AccountInfo extends RPUser {

  public AccountInfo() {
  }

  public AccountInfo(RPUser user) {
    setUid(user.getUid());
    setToken(user.getToken());
    setNickname(user.getNickname());
    setHeader(user.getHeader());
    setGender(user.getGender());
  }
}
