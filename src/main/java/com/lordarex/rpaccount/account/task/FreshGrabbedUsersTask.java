/*
 * Task for GetfreshGrabbedUsersParams whose response becomes a GrabFreshUserList. Each result is
 * checked here before the base class handles it.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.rpaccount.account.request.GetfreshGrabbedUsersParams;
import com.lordarex.rpaccount.account.response.GrabFreshUserList;

public abstract class FreshGrabbedUsersTask extends RPBaseTask {

  @Override
  public boolean onPreDataRecieved(Object result) {
    GrabFreshUserList grabFreshUsers = (GrabFreshUserList) result;
    return isValidGrabUserList(grabFreshUsers);
  }

  public FreshGrabbedUsersTask() {
    super(GetfreshGrabbedUsersParams.class, new ResponseParser<GrabFreshUserList>(GrabFreshUserList.class));
  }

  /**
   * False for a null result or a null user list, with no base call; otherwise the base check
   * decides.
   */
  public boolean isValidGrabUserList(GrabFreshUserList grabFreshUsers) {
    if (grabFreshUsers == null || grabFreshUsers.getGrabUsers() == null) {
      return false;
    }
    return super.onPreDataRecieved(grabFreshUsers);
  }
}
