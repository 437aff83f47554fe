/*
 * Task for GetUserAccountByMoneyParams whose response is parsed into RPUserAccountList. Each
 * parsed result is checked here before the base class sees it.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.rpaccount.account.request.GetUserAccountByMoneyParams;
import com.lordarex.rpaccount.account.response.RPUserAccountList;

public abstract class AccountByMoneyTask extends RPBaseTask {

    @Override
    public boolean onPreDataRecieved(Object result) {
        RPUserAccountList accounts = (RPUserAccountList) result;
        return isValidAccountList(accounts);
    }

    public AccountByMoneyTask() {
        super(GetUserAccountByMoneyParams.class, new ResponseParser<RPUserAccountList>(RPUserAccountList.class));
    }

    /**
     * Returns false for a null list or null rank users and never calls the base check in that
     * case.
     */
    public boolean isValidAccountList(RPUserAccountList accounts) {
        if (accounts == null || accounts.getRankUsers() == null) {
            return false;
        }
        return super.onPreDataRecieved(accounts);
    }
}
