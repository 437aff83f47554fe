/*
 * Fetches weekly rank users through GetRankUsersWeeklyParams, parses them into
 * RPGrabRankUserWeeklyList and checks the parsed result in onPreDataRecieved.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.rpaccount.account.request.GetRankUsersWeeklyParams;
import com.lordarex.rpaccount.account.response.RPGrabRankUserWeeklyList;

public abstract class WeeklyRankUsersTask extends RPBaseTask {

    @Override
    public boolean onPreDataRecieved(Object result) {
        RPGrabRankUserWeeklyList rankUsers = (RPGrabRankUserWeeklyList) result;
        return isValidWeeklyRankList(rankUsers);
    }

    public WeeklyRankUsersTask() {
        super(GetRankUsersWeeklyParams.class, new ResponseParser<RPGrabRankUserWeeklyList>(RPGrabRankUserWeeklyList.class));
    }

    /**
     * Rejects a null result or a null weekly list with false; an empty but non-null list still
     * reaches the base check.
     */
    public boolean isValidWeeklyRankList(RPGrabRankUserWeeklyList rankUsers) {
        if (rankUsers == null || rankUsers.getWeeklyRankUsers() == null) {
            return false;
        }
        return super.onPreDataRecieved(rankUsers);
    }
}
