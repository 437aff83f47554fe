/*
 * Receives the redpaper card list for the activity. Both outcomes hide the loading hint first.
 * Success passes the cards to showCards, and an error shows its text as a long toast.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RedpaperCardList;
import com.lordarex.rpaccount.account.task2.GetRedpaperCardsTask;

class RedpaperCardListCallback extends GetRedpaperCardsTask {
  final VirtualFriendRedpaperActivity redpaperActivity;

  RedpaperCardListCallback(VirtualFriendRedpaperActivity redpaperActivity, MartianActivity activity) {
    super(activity);
    this.redpaperActivity = redpaperActivity;
  }

  @Override
  public void onSuccess(Object result) {
    showRedpaperCards((RedpaperCardList) result);
  }

  @Override
  protected void onError2(ErrorResult error) {
    redpaperActivity.loadingHint.setVisibility(View.GONE);
    redpaperActivity.showLongToast(error.toString());
  }

  public void showRedpaperCards(RedpaperCardList list) {
    redpaperActivity.loadingHint.setVisibility(View.GONE);
    // A null list or a null card collection returns without calling showCards, so nothing that
    // showCards would change is touched.
    if (list == null || list.getRedpaperCards() == null) {
      return;
    }
    redpaperActivity.showCards(list.getRedpaperCards());
  }

  @Override
  protected void showLoading(boolean isLoading) {

  }
}
