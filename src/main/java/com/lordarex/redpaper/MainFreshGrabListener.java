/*
 * Handles the result of a new-user red packet grab: it updates the locally cached account, opens
 * the list of users who grabbed and refreshes the main fragment.
 */
package com.lordarex.redpaper;

import com.lordarex.redpaper.activity.virtual.WXVirtualFreshGrabUsersListActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.activity.GrabFreshUserListActivity;
import com.lordarex.rpaccount.account.grab.GrabPopup;
import com.lordarex.rpaccount.account.response.RPFreshGrabUser;

class MainFreshGrabListener implements GrabPopup.FreshGrabCallback {

  final MainActivity activity;

  MainFreshGrabListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFreshGrabSuccess(RPFreshGrabUser freshGrabUser) {
    // A null result means there is nothing to apply, so no state changes and no screen opens.
    if (freshGrabUser == null) {
      return;
    }
    // The fresh flag is cleared and the grabbed amount is added to money, e.g. money 100 plus a
    // grab of 50 gives 150; with no cached account this is skipped, but the list still opens.
    if (RPConfigSingleton.getInstance().account != null && RPConfigSingleton.getInstance().account.getRPAccount() != null) {
      RPConfigSingleton.getInstance().account.getRPAccount().setFresh_redpaper(0);
      RPConfigSingleton.getInstance().account.getRPAccount().setMoney(RPConfigSingleton.getInstance().account.getRPAccount().getMoney() + freshGrabUser.getMoney());
    }
    activity.launchActivityWithBundle(WXVirtualFreshGrabUsersListActivity.class,
        GrabFreshUserListActivity.buildArguments(Integer.valueOf(freshGrabUser.getMoney())));

    // mainFragment may not be set yet, so refresh is only called when it exists.
    if(activity.mainFragment != null) {
      activity.mainFragment.refresh();
    }
  }

  @Override
  public void onFreshStateChanged(boolean isOpen) {
  }

  @Override
  public void onShowUsers() {
  }
}
