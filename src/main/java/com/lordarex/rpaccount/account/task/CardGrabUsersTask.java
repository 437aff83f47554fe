/*
 * Task for RedpaperCardGrabUsersParams that parses into RCGrabUserList and screens the parsed
 * result before passing it on.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.rpaccount.account.request.RedpaperCardGrabUsersParams;
import com.lordarex.rpaccount.account.response.RCGrabUserList;

public abstract class CardGrabUsersTask extends RPBaseTask {

  @Override
  public boolean onPreDataRecieved(Object result) {
    return isValidCardGrabList((RCGrabUserList) result);
  }

  public CardGrabUsersTask() {
    super(RedpaperCardGrabUsersParams.class, new ResponseParser<RCGrabUserList>(RCGrabUserList.class));
  }

  /**
   * A null list or a null getRcGrabUsers returns false; anything else goes to the base check.
   */
  public boolean isValidCardGrabList(RCGrabUserList grabUsers) {
    if (grabUsers == null || grabUsers.getRcGrabUsers() == null) {
      return false;
    }
    return super.onPreDataRecieved(grabUsers);
  }


}
