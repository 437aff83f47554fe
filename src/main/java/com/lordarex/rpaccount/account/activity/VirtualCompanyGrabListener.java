/*
 * Applies grab popup outcomes to VirtualCompanyRedpaperDetailActivity. It marks userRedpaper
 * grabbed, redraws it through onRedpaperLoaded and reports the grab through grabRedpaper with
 * vrid, and onShowUsers calls onCountdownTick with vrid.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPGrabUser;
import com.lordarex.rpaccount.account.grab.GrabPopup;

class VirtualCompanyGrabListener implements GrabPopup.GrabCallback {
  final VirtualCompanyRedpaperDetailActivity activity;

  VirtualCompanyGrabListener(VirtualCompanyRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGrabSuccess(RPGrabUser rpGrabUser) {
    // A redraw needs both userRedpaper and a grab user. The balance update and the grabRedpaper
    // call below need only the grab user.
    if (activity.userRedpaper != null && rpGrabUser != null) {
      activity.userRedpaper.setIsGrabbed(true);
      activity.userRedpaper.setGrabUser(rpGrabUser);
      activity.onRedpaperLoaded(activity.userRedpaper);
    }
    if (rpGrabUser != null) {
      AccountManager accountManager = AccountManager.getInstance();
      if (accountManager != null && accountManager.getAccount() != null) {
        accountManager.getAccount().setMoney(accountManager.getAccount().getMoney() + rpGrabUser.getMoney());
      }
      // The grabbed amount was already added to the cached account balance above. grabRedpaper
      // gets the same amount, while a state change to true passes 0.
      activity.grabRedpaper(activity.vrid, rpGrabUser.getMoney());
    }
  }

  @Override
  public void onGrabStateChanged(boolean newState) {
    if (newState) {
      if (activity.userRedpaper != null) {
        activity.userRedpaper.setIsGrabbed(true);
      }
      activity.onRedpaperLoaded(activity.userRedpaper);
      activity.grabRedpaper(activity.vrid, 0);
    } else {
      // A false state records vrStatus 1 on both the activity and the redpaper, then redraws
      // without calling grabRedpaper.
      activity.vrStatus = 1;
      if (activity.userRedpaper != null && activity.userRedpaper.getRedpaper() != null) {
        activity.userRedpaper.getRedpaper().setVrstatus(1);
      }
      activity.onRedpaperLoaded(activity.userRedpaper);
    }
  }

  @Override
  public void onShowUsers() {
    activity.onCountdownTick(activity.vrid);
  }
}
