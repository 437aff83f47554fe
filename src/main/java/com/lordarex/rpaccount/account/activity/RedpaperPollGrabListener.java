/*
 * Applies grab popup outcomes to RedpaperPollDetailActivity. It marks the redpaper grabbed,
 * redraws it and reports the result through joinPoll, and onShowUsers restarts the poll countdown
 * with true.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPGrabUser;
import com.lordarex.rpaccount.account.grab.GrabPopup;

class RedpaperPollGrabListener implements GrabPopup.GrabCallback {
  final RedpaperPollDetailActivity activity;
  RedpaperPollGrabListener(RedpaperPollDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGrabSuccess(RPGrabUser rpGrabUser) {
    // A redraw needs both a current redpaper and a grab user. The balance update and joinPoll
    // below depend only on the grab user.
    if (activity.redpaper != null && rpGrabUser != null) {
      activity.redpaper.setIsGrabbed(true);
      activity.redpaper.setGrabUser(rpGrabUser);
      activity.showRedpaper(activity.redpaper);
    }
    if (rpGrabUser != null) {
      AccountManager accountManager = AccountManager.getInstance();
      if (accountManager != null && accountManager.getAccount() != null) {
        // The grabbed amount is added to the cached account balance right away, before joinPoll
        // reports it.
        accountManager.getAccount().setMoney(accountManager.getAccount().getMoney() + rpGrabUser.getMoney());
      }
      activity.joinPoll(activity.redpaperId, rpGrabUser.getMoney(), false);
    }
  }

  @Override
  public void onGrabStateChanged(boolean newState) {
    if (newState) {
      if (activity.redpaper != null) {
        activity.redpaper.setIsGrabbed(true);
      }
      activity.showRedpaper(activity.redpaper);
      activity.joinPoll(activity.redpaperId, 0, true);
    } else {
      // A false state sets joinType to 1 and vrstatus to 1, then redraws without calling joinPoll.
      activity.joinType = 1;
      if (activity.redpaper != null && activity.redpaper.getRedpaper() != null) {
        activity.redpaper.getRedpaper().setVrstatus(1);
      }
      activity.showRedpaper(activity.redpaper);
    }
  }

  @Override
  public void onShowUsers() {
    activity.startPollCountdown(activity.redpaperId, true);
  }
}
