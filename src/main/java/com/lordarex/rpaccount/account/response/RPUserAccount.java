/*
 * Pairs an RPUser with an RPAccount; both stay null until their setters run, so callers must check
 * either one before use.
 */
package com.lordarex.rpaccount.account.response;

public class RPUserAccount {

    private RPUser userInfo;
    private RPAccount account;

    public RPUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(RPUser userInfo) {
        this.userInfo = userInfo;
    }

    public RPAccount getAccount() {
        return account;
    }

    public void setAccount(RPAccount account) {
        this.account = account;
    }
}
