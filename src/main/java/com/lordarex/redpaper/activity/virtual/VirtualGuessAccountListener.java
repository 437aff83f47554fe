/*
 * Receives the account for the guess red-paper detail screen and stores a non-null account in the
 * config singleton. It calls revokeVip there when getIsVip is greater than 0. A null account does
 * nothing, the remaining callbacks are empty and the activity is never used.
 */
package com.lordarex.redpaper.activity.virtual;

import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.listener.AccountCallback;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.libcomm.result.ErrorResult;

class VirtualGuessAccountListener implements AccountCallback {

  final WXVirtualGuessRedpaperDetailActivity activity;

  VirtualGuessAccountListener(WXVirtualGuessRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAccountReceived(RPAccount account) {
    if (account != null) {
      RPConfigSingleton.getInstance().account.setRPAccount(account);
      if (account.getIsVip() > 0) {
        RPConfigSingleton.getInstance().revokeVip();
      }
    }
  }

  @Override
  public void onError(ErrorResult errorResult) {

  }

  @Override
  public void onLoginRequired() {

  }

  @Override
  public void onLoading(boolean flag) {

  }
}
