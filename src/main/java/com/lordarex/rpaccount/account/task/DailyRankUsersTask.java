/*
 * Fetches daily rank users through GetRankUsersDailyParams, parses them into
 * RPGrabRankUserDailyList and checks the parsed result in onPreDataRecieved.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.rpaccount.account.request.GetRankUsersDailyParams;
import com.lordarex.rpaccount.account.response.RPGrabRankUserDailyList;

public abstract class DailyRankUsersTask extends RPBaseTask {

    @Override
    public boolean onPreDataRecieved(Object result) {
        RPGrabRankUserDailyList rankUsers = (RPGrabRankUserDailyList) result;
        return isValidDailyRankList(rankUsers);
    }

    public DailyRankUsersTask() {
        super(GetRankUsersDailyParams.class, new ResponseParser<RPGrabRankUserDailyList>(RPGrabRankUserDailyList.class));
    }

    /**
     * Rejects a null result or a null daily list with false; an empty but non-null list still
     * reaches the base check.
     */
    public boolean isValidDailyRankList(RPGrabRankUserDailyList rankUsers) {
        if (rankUsers == null || rankUsers.getDailyRankUsers() == null) {
            return false;
        }
        return super.onPreDataRecieved(rankUsers);
    }
}
