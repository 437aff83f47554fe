/*
 * Runs an InitVipStatusTask on behalf of AccountUtils and hands each of its outcomes to an
 * AccountCallback: the request start, loading changes, the account result, errors, a login
 * requirement and cancellation. The result arrives as an Object and is cast to RPAccount before
 * the listener gets it. The owner is stored but not read here.
 */
package com.lordarex.rpaccount.account;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.listener.AccountCallback;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task2.InitVipStatusTask;

class AccountFetchCallback extends InitVipStatusTask {
  final AccountUtils owner;
  final AccountCallback listener;

  AccountFetchCallback(AccountUtils owner, MartianActivity activity,
		               AccountCallback listener) {
    super(activity);
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onSuccess(Object accountResult) {
    // A result that is not an RPAccount throws ClassCastException at this cast.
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
  public void executeParallel() {
    // Called before the parent's executeParallel, so the listener hears of the start ahead of
    // anything the task reports.
    listener.onRequestStarted();
    super.executeParallel();
  }

  /**
   * This task shows no loading indicator of its own; the listener hears it.
   */
  @Override
  protected void showLoading(boolean isLoading) {
    listener.onLoading(isLoading);
  }

  @Override
  protected void onLoginRequired() {
    listener.onLoginRequired();
  }

  @Override
  protected void onCancelled() {
    listener.onCancelled();
  }
}
