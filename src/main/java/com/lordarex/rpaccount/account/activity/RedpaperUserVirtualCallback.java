/*
 * Fetches the user's virtual redpaper for RedpaperUsersListActivity and shows the grabbed coins
 * and the redpaper status. Errors and the loading flag are ignored, so a failed fetch leaves the
 * screen unchanged.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPUserVirtualRedpaper;
import com.lordarex.rpaccount.account.task2.MTGetVirtualRedpaperTask;

class RedpaperUserVirtualCallback extends MTGetVirtualRedpaperTask {

  final RedpaperUsersListActivity activity;
  RedpaperUserVirtualCallback(RedpaperUsersListActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    showUserVirtualRedpaper((RPUserVirtualRedpaper) result);
  }

  @Override
  protected void onError2(ErrorResult errorResult) {
  }

  @Override
  protected void showLoading(boolean loading) {
  }

  public void showUserVirtualRedpaper(RPUserVirtualRedpaper virtualRedpaper) {
    if (virtualRedpaper == null) {
      return;
    }
    // Coins are stored and shown only when the redpaper is grabbed and has a grab user. The status
    // below is shown on its own, whenever getRedpaper is non-null.
    if (virtualRedpaper.getIsGrabbed() && virtualRedpaper.getGrabUser() != null) {
      activity.coins = virtualRedpaper.getGrabUser().getMoney();
      activity.showCoins(activity.coins);
    }
    if (virtualRedpaper.getRedpaper() != null) {
      activity.showRedpaperStatus(virtualRedpaper.getRedpaper());
    }
  }
}
