/*
 * Handles the reply of the pre-grab task for the card identified by grabId. On success, the
 * grabbed amount is stored in the activity's cardIndex and passed, together with the same grabId
 * and flag false, to postShareRedpaper. On error, a failure hint carrying the error text is
 * posted. Both paths hide the loading hint first.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RCGrabUser;
import com.lordarex.rpaccount.account.task2.PreGrabRedpaperCardTask;

class GrabRedpaperByIdCallback extends PreGrabRedpaperCardTask {
  final VirtualFriendRedpaperActivity redpaperActivity;
  final Long grabId;

  GrabRedpaperByIdCallback(VirtualFriendRedpaperActivity redpaperActivity, MartianActivity activity, Long grabId) {
    super(activity);
    this.redpaperActivity = redpaperActivity;
    this.grabId = grabId;
  }

  @Override
  public void onSuccess(Object result) {
    showGrabResult((RCGrabUser) result);
  }

  @Override
  protected void onError2(ErrorResult error) {
    redpaperActivity.loadingHint.setVisibility(View.GONE);
    redpaperActivity.postShareHint(redpaperActivity, redpaperActivity.tipsSwitcher,
            "红包领取失败！", error.toString());
  }

  public void showGrabResult(RCGrabUser rcGrabUser) {
    redpaperActivity.loadingHint.setVisibility(View.GONE);
    // A null result still hides the loading hint but posts nothing, leaving the user with no
    // further prompt.
    if (rcGrabUser != null) {
      redpaperActivity.cardIndex = rcGrabUser.getMoney();
      // The share listeners' cancel path calls this same method with amount 0 and flag true, so
      // the flag separates the two callers.
      redpaperActivity.postShareRedpaper(redpaperActivity, redpaperActivity.tipsSwitcher,
              rcGrabUser.getMoney(), false, grabId);
    }
  }

  @Override
  protected void showLoading(boolean isLoading) {

  }
}
