/*
 * Receives the account for the Alipay red-paper detail screen and stores a non-null account in the
 * config singleton. It calls revokeVip on that singleton when getIsVip is positive. The error,
 * login and loading callbacks do nothing, and the held activity is never read.
 */
package com.lordarex.redpaper.activity.virtual;

import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.listener.AccountCallback;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.libcomm.result.ErrorResult;

class VirtualAlipayAccountListener implements AccountCallback {

  final WXVirtualAlipayRedpaperDetailActivity activity;

  VirtualAlipayAccountListener(WXVirtualAlipayRedpaperDetailActivity activity) {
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
