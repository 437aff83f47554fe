/*
 * Account fetch task for the main screen; on success it stores the returned account in the shared
 * config singleton, and its error and loading hooks do nothing.
 */
package com.lordarex.redpaper;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task2.GetRpaccountTask;

class MainAccountCallback extends GetRpaccountTask {

  final MainActivity activity;

  MainAccountCallback(MainActivity activity, MartianActivity ma) {
    super(ma);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    // The result is cast to RPAccount, so a result of any other type would throw
    // ClassCastException.
    saveAccount(((RPAccount) result));
  }


  @Override
  protected void onError2(ErrorResult errorResult) {

  }

  @Override
  protected void showLoading(boolean show) {

  }

  public void saveAccount(RPAccount result) {
    // A null result leaves the previously stored account untouched.
    if (result != null) {
      RPConfigSingleton.getInstance().account.setRPAccount(result);
    }
  }
}
