/*
 * Takes the account returned by GetRpaccountTask for GrabFreshUserListActivity and hands it to the
 * AccountManager singleton. Errors and loading changes produce no visible effect.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task2.GetRpaccountTask;

class GrabFreshAccountCallback extends GetRpaccountTask {

    final GrabFreshUserListActivity activity;

    GrabFreshAccountCallback(GrabFreshUserListActivity a, MartianActivity ma) {
        super(ma);
        activity = a;
    }

    @Override
    public void onSuccess(Object result) {
        saveAccount((RPAccount) result);
    }


    @Override
    protected void onError2(ErrorResult error) {

    }

    public void saveAccount(RPAccount account) {
        // A null result leaves the account held by AccountManager untouched.
        if (account == null) {
            return;
        }

        AccountManager.getInstance().setAccount(account);
    }

    @Override
    protected void showLoading(boolean loading) {

    }

}
