/*
 * Holds a list of RPFreshGrabUser entries together with a money total and a count total, both
 * primitive ints starting at 0.
 */
package com.lordarex.rpaccount.account.response;

import java.util.List;

public class GrabFreshUserList {

    private List<RPFreshGrabUser> grabUsers;

    private int total_money = 0;

    private int total_count = 0;

    public List<RPFreshGrabUser> getGrabUsers() {
        return grabUsers;
    }

    public void setGrabUsers(List<RPFreshGrabUser> grabUsers) {
        this.grabUsers = grabUsers;
    }

    public int getTotal_money() {
        return total_money;
    }

    /**
     * The argument is unboxed into an int field, so passing null throws NullPointerException;
     * setTotal_count does the same. The 0 default stays only if the setter is never called.
     */
    public void setTotal_money(Integer total_money) {
        this.total_money = total_money;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(Integer total_count) {
        this.total_count = total_count;
    }
}
