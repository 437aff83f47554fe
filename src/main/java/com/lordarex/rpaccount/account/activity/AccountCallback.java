/*
 * Fetches the account through GetRpaccountTask for the poll detail screen, stores it in the
 * AccountManager singleton when one exists, then redraws the screen's current red packet against
 * the new account; a null result is ignored, and loading and errors give no visible feedback.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task2.GetRpaccountTask;

class AccountCallback extends GetRpaccountTask {
  final RedpaperPollDetailActivity pollActivity;

  AccountCallback(RedpaperPollDetailActivity activity, MartianActivity from) {
    super(from);
    pollActivity = activity;
  }

  @Override
  protected void showLoading(boolean flag) {
  }

  @Override
  public void onSuccess(Object result) {
    onAccountLoaded((RPAccount) result);
  }

  @Override
  protected void onError2(ErrorResult error) {
  }

  public void onAccountLoaded(RPAccount account) {
    if (account == null) {
      return;
    }
    AccountManager accountManager = AccountManager.getInstance();
    if (accountManager != null) {
      accountManager.setAccount(account);
    }
    // Skipped while the screen has no red packet yet, because showRedpaper is handed the field as
    // is.
    if (pollActivity.redpaper != null) {
      pollActivity.showRedpaper(pollActivity.redpaper);
    }
  }
}
