/*
 * Fetches the current account through GetRpaccountTask and, on success, stores it in the shared
 * config and redraws the account fragment's user info. The loading and error callbacks are empty,
 * so a failed fetch changes nothing on screen.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task2.GetRpaccountTask;

class AccountUpdateCallback extends GetRpaccountTask {

  final AccountFragment fragment;

  AccountUpdateCallback(AccountFragment fragment, MartianActivity context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Object o) {
    RPAccount account = (RPAccount) o;
    handleAccount(account);
  }

  @Override
  protected void showLoading(boolean flag) {

  }

  @Override
  protected void onError2(ErrorResult error) {
  }

  /**
   * A null account is ignored. Otherwise the shared copy is updated only when the config singleton
   * already holds an account object, but the fragment refresh runs either way.
   */
  public void handleAccount(RPAccount account) {
    if (account != null) {
      if (RPConfigSingleton.getInstance().account != null) {
        RPConfigSingleton.getInstance().account.setRPAccount(account);
      }

      /**
       * refresh user info
       */
      fragment.refreshUserInfo();
    }
  }


}
