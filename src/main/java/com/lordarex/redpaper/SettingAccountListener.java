/*
 * Account callback for the settings screen that stores a received account in the config singleton;
 * its start, error and loading events do nothing.
 */
package com.lordarex.redpaper;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.listener.AccountCallback;
import com.lordarex.rpaccount.account.response.RPAccount;

class SettingAccountListener implements AccountCallback {

  final SettingActivity activity;

  SettingAccountListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRequestStarted() {

  }

  @Override
  public void onError(ErrorResult errorResult) {

  }

  @Override
  public void onAccountReceived(RPAccount result) {
    // A null result is ignored, which keeps the existing cached account.
    if (result != null) {
      RPConfigSingleton.getInstance().account.setRPAccount(result);
      if (result.getIsVip() > 0) {
        RPConfigSingleton.getInstance().revokeVip();
      }
    }

  }

  @Override
  public void onLoading(boolean loading) {

  }
}
