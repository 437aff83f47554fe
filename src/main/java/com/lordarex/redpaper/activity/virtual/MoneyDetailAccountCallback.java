package com.lordarex.redpaper.activity.virtual;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task2.GetRpaccountTask;

/**
 * Fetches the account and, when one comes back, stores it and redraws the activity's account view.
 */
class MoneyDetailAccountCallback extends GetRpaccountTask {

  final AccountMoneyDetailActivity activity;

  MoneyDetailAccountCallback(AccountMoneyDetailActivity activity, MartianActivity ma) {
    super(ma);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object data) {
    handleAccount((RPAccount) data);
  }

  @Override
  protected void onError2(ErrorResult errorResult) {

  }

  @Override
  protected void showLoading(boolean flag) {

  }

  public void handleAccount(RPAccount account) {
    // A null account changes neither the stored copy nor the screen.
    if (account != null) {
      // The stored copy is updated before refreshAccount reads activity.account.
      RPConfigSingleton.getInstance().account.setRPAccount(account);
      activity.account = account;
      activity.refreshAccount();
    }
  }
}
