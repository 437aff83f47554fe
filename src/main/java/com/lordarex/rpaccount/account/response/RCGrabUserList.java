/*
 * Wraps a list of RCGrabUser entries; the getter returns the stored list, which is null until
 * setRcGrabUsers has been called.
 */
package com.lordarex.rpaccount.account.response;

import java.util.List;

public class RCGrabUserList {

    private List<RCGrabUser> rcGrabUsers;

    public List<RCGrabUser> getRcGrabUsers() {
        return rcGrabUsers;
    }

    public void setRcGrabUsers(List<RCGrabUser> rcGrabUsers) {
        this.rcGrabUsers = rcGrabUsers;
    }


}
