/*
 * Credits coins for Alipay orders that AlipayOrderChecker reports back. It uses the amount that
 * AlipayPaymentCallback stored in preferences under the same key, where -1 marks a key with
 * nothing owed.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.alipay.AlipayOrderChecker;
import com.lordarex.apptask.AppTaskStore;
import com.lordarex.libmars.util.PreferenceHelper;

class AlipayCoinsListener implements AlipayOrderChecker.OrderListener {
    final VipFragment fragment;

    AlipayCoinsListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderSuccess(String str) {
        // -1 is also the default for a key that was never saved, so an unknown key credits
        // nothing.
        int amount = PreferenceHelper.getIntPref(this.fragment.getContext(), str, -1);
        if (amount != -1) {
            AppTaskStore.addCoins(this.fragment.getContext(), amount);
            this.fragment.onCoinsChanged();
            // Resetting the key to -1 after crediting stops a second success report for the same
            // key from adding the coins again.
            PreferenceHelper.saveIntPref(this.fragment.getContext(), str, -1);
        }
    }

    @Override
    public void onOrderFailed(String str) {
        PreferenceHelper.saveIntPref(this.fragment.getContext(), str, -1);
    }

    @Override
    public void onOrderPending(String str) {
    }
}
