package com.lordarex.redpaper;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.AccountUtils;
import com.lordarex.rpaccount.account.response.RPAccount;

class SettingAccountListener implements AccountUtils.AccountCallback {

  final SettingActivity activity;

  SettingAccountListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRequestStarted() {

  }

  @Override
  public void onAccountError(ErrorResult errorResult) {

  }

  @Override
  public void onAccountLoaded(RPAccount result) {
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
