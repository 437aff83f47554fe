/*
 * Completes an Alipay payment for AppTaskListFragment by crediting the coin amount stored in
 * preferences under the transaction id. A stored -1 means nothing is pending, so a success credits
 * the coins once, tells the fragment, and resets the entry to -1. An error resets the entry, and a
 * cancel leaves it in place.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.alipay.AlipayHelper;
import com.lordarex.apptask.AppTaskStore;
import com.lordarex.libmars.util.PreferenceHelper;

class AlipayListener implements AlipayHelper.PayCallback{
    final AppTaskListFragment fragment;

    AlipayListener(AppTaskListFragment a){
        fragment = a;
    }

    @Override
    public void onPaySuccess(String transactionId) {
        int amount = PreferenceHelper.getIntPref(fragment.getContext(), transactionId, -1);
        if (amount != -1) {
            AppTaskStore.addCoins(fragment.getContext(), amount);
            fragment.notifyCoinsChanged();
            PreferenceHelper.saveIntPref(fragment.getContext(), transactionId, -1);
        }
    }

    @Override
    public void onPayError(String transactionId) {
        PreferenceHelper.saveIntPref(fragment.getContext(), transactionId, -1);
    }

    @Override
    public void onPayCancel(String transactionId) {

    }
}
