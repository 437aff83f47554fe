/*
 * Runs an OpenVipStatusTask and passes only its account result, cast to RPAccount, and its errors
 * to an AccountCallback. Request start, login required and cancellation are not overridden here,
 * so they keep OpenVipStatusTask's own behavior.
 */
package com.lordarex.rpaccount.account;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.listener.AccountCallback;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task2.OpenVipStatusTask;

class AccountUpdateCallback extends OpenVipStatusTask {
  final AccountUtils owner;
  final AccountCallback listener;

  AccountUpdateCallback(AccountUtils owner, MartianActivity activity,
		               AccountCallback listener) {
    super(activity);
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onSuccess(Object accountResult) {
    onAccountSuccess((RPAccount) accountResult);
  }

  @Override
  protected void onError2(ErrorResult error) {
	  listener.onError(error);
  }

  public void onAccountSuccess(RPAccount result) {
	  listener.onAccountReceived(result);
  }
  
  @Override
  protected void showLoading(boolean isLoading) {
  }
}
