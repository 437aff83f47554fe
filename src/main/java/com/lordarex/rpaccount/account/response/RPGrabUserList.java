/*
 * Wraps a list of RPGrabUser entries held in the field grabUsers and reached through the
 * RpGrabUsers accessors.
 */
package com.lordarex.rpaccount.account.response;

import java.util.List;

public class RPGrabUserList {

    private List<RPGrabUser> grabUsers;

    public List<RPGrabUser> getRpGrabUsers() {
        return grabUsers;
    }

    public void setRpGrabUsers(List<RPGrabUser> grabUsers) {
        this.grabUsers = grabUsers;
    }

}
