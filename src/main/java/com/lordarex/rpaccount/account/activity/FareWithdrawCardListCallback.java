/*
 * Receives the card list from GetRedpaperCardsTask for FareWithdrawActivity and stores it in the
 * activity's redpaperCards field. An error is shown as a long toast, and loading changes produce
 * no visible effect.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RedpaperCardList;
import com.lordarex.rpaccount.account.task2.GetRedpaperCardsTask;

class FareWithdrawCardListCallback extends GetRedpaperCardsTask {

    final FareWithdrawActivity activity;

    FareWithdrawCardListCallback(FareWithdrawActivity a, MartianActivity ma) {
        super(ma);
        activity = a;
    }

    @Override
    public void onSuccess(Object result) {
        saveCardList((RedpaperCardList)result);
    }

    @Override
    protected void onError2(ErrorResult error) {
        activity.showLongToast(error.toString());
    }

    public void saveCardList(RedpaperCardList cardlist) {
        // A null result, or one whose card list is null, leaves any previously stored
        // redpaperCards in place.
        if (cardlist == null || cardlist.getRedpaperCards() == null) {
            return;
        }

        activity.redpaperCards = cardlist;
    }

    @Override
    protected void showLoading(boolean loading) {

    }
}
