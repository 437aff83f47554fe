/*
 * Loads the user's redpaper card list for AlipayWithdrawActivity and stores it on the activity. A
 * failure only shows the error text as a long toast, and no loading indicator is shown while the
 * request runs.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RedpaperCardList;
import com.lordarex.rpaccount.account.task2.GetRedpaperCardsTask;

class AlipayCardListCallback extends GetRedpaperCardsTask {
  final AlipayWithdrawActivity activity;

  AlipayCardListCallback(AlipayWithdrawActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    storeCardList((RedpaperCardList) result);
  }

  @Override
  protected void onError2(ErrorResult errorResult) {
    activity.showLongToast(errorResult.toString());
  }

  @Override
  protected void showLoading(boolean loading) {
  }

  /**
   * A null list, or one whose getRedpaperCards is null, leaves any earlier activity.redpaperCards
   * in place.
   */
  public void storeCardList(RedpaperCardList cardList) {
    if (cardList != null && cardList.getRedpaperCards() != null) {
      activity.redpaperCards = cardList;
    }
  }
}
