/*
 * Pairs a rank with a list of RPGrabRankUser entries; getRank reports 0 while rank is unset, and
 * the Daily-named list accessors read and write the rankUsers field.
 */
package com.lordarex.rpaccount.account.response;

import java.util.List;

public class RPGrabRankUserDailyList {

    private Integer rank;

    private List<RPGrabRankUser> rankUsers;

    public int getRank() {
        return rank == null ? 0 : rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public List<RPGrabRankUser> getDailyRankUsers() {
        return rankUsers;
    }

    public void setDailyRankUsers(List<RPGrabRankUser> rankUsers) {
        this.rankUsers = rankUsers;
    }
}
