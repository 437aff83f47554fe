/*
 * Holds a rank and a list of RPGrabRankUser entries; getRank returns 0 when rank is null, and the
 * list is returned as stored, possibly null.
 */
package com.lordarex.rpaccount.account.response;

import java.util.List;

public class RPUserAccountList {

    private Integer rank;

    private List<RPGrabRankUser> rankUsers;
    public int getRank() {
        return rank == null ? 0 : rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public List<RPGrabRankUser> getRankUsers() {
        return rankUsers;
    }

    public void setRankUsers(List<RPGrabRankUser> rankUsers) {
        this.rankUsers = rankUsers;
    }
}
