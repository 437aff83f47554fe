/*
 * Runs an RPUserRegisterTask for a RegisterHolder and routes the registered user, any error and
 * the end of loading to owner.host.callback.
 */
package com.lordarex.rpaccount.account;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.response.RPUser;
import com.lordarex.rpaccount.account.task.RPUserRegisterTask;

class UserCallback extends RPUserRegisterTask {
  final RegisterHolder owner;

  UserCallback(RegisterHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(Object userResult) {
    // The Object result is cast to RPUser before being handed on.
    onUserSuccess((RPUser) userResult);
  }

  public void onUserSuccess(RPUser result) {
    owner.host.callback.onUserLoaded(result);
  }


  @Override
  public void onError(ErrorResult error) {
    owner.host.callback.onUserError(error);
  }
    
  @Override
  protected void showLoading(boolean isLoading) {
    // Only the end of loading is forwarded, as setLoading(false); a start of loading reaches
    // nothing.
    if(!isLoading) {
      owner.host.callback.setLoading(false);
    }
  }

}
