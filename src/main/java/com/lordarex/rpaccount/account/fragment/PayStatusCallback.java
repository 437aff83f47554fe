/*
 * Reacts to each stage of a recharge payment: it shows status messages, credits coins locally when
 * payment starts, and writes a preference value under prefKey. Coin counts are the amount in yuan
 * times the fragment's WeChat rate, truncated to int. The start, order-ready, error and done
 * stages write -1 under prefKey, and the result stage writes the coin count.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.apptask.AppTaskStore;
import com.lordarex.apptask.share.PayHelper;
import com.lordarex.libmars.util.PreferenceHelper;

class PayStatusCallback implements PayHelper.PayCallback {
    final AppTaskListFragment fragment;

    PayStatusCallback(AppTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAmountSelected(String payType, String amount) {
        fragment.showMessage("正在处理中...");
    }

    @Override
    public void onPayResult(String payType, String amount, String prefKey) {
        // Float.parseFloat throws NumberFormatException on a non-numeric amount. Example: amount
        // "6" at a rate of 100 stores 600.
        float money = Float.parseFloat(amount);
        PreferenceHelper.saveIntPref(fragment.getContext(),
                prefKey, (int) (money * fragment.getWeixinRate()));
    }

    @Override
    public void onPayStarted(String payType, String amount, String prefKey) {
        // Coins are added locally as soon as payment starts, then task state is refreshed before
        // prefKey is set to -1.
        fragment.showCoinsDelayNotice();

        float money = Float.parseFloat(amount);
        AppTaskStore.addCoins(fragment.getContext(),
                (int) (money * fragment.getWeixinRate()));

        fragment.updateTaskState();
        PreferenceHelper.saveIntPref(fragment.getContext(),
                prefKey, -1);
    }

    @Override
    public void onPayOrderReady(String payType, String amount, String prefKey) {
        fragment.showCoinsDelayNotice();

        PreferenceHelper.saveIntPref(fragment.getContext(),
                prefKey, -1);
    }

    @Override
    public void onPayError(String payType, String amount, String prefKey) {
        fragment.showMessage("支付出错 - " + amount);
        PreferenceHelper.saveIntPref(fragment.getContext(),
                prefKey, -1);
    }

    @Override
    public void onPayDone(String payType, String amount, String prefKey) {
        fragment.showMessage("支付已取消");
        PreferenceHelper.saveIntPref(fragment.getContext(),
                prefKey, -1);
    }
}
