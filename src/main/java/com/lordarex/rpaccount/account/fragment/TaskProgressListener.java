/*
 * Tracks a recharge through PayHelper's callbacks: choosing an amount creates a recharge order.
 * The started, order-ready and result events each store the payment's coin value in preferences,
 * keyed by the transaction id. That value is the paid amount times getAlipayRate, cut to int.
 * Error and done write -1, the value the Alipay and WeChat success listeners treat as nothing to
 * credit.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.apptask.share.PayHelper;
import com.lordarex.libmars.util.PreferenceHelper;

class TaskProgressListener implements PayHelper.PayCallback {
    final AppTaskListFragment fragment;

    TaskProgressListener(AppTaskListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAmountSelected(String packageName, String itemAmount) {
        // The order request starts before the progress message is shown; the rest of the flow
        // continues in the order callbacks.
        fragment.createRechargeOrder(itemAmount);
        fragment.showMessage("正在处理中...");
    }

    @Override
    public void onPayResult(String packageName, String itemAmount, String transactionId) {
        float amountPaid = Float.parseFloat(itemAmount);
        // Example: itemAmount "6" at a rate of 100 stores 600. A non-numeric itemAmount makes
        // parseFloat throw NumberFormatException.
        PreferenceHelper.saveIntPref(fragment.getContext(), transactionId, (int) (amountPaid * fragment.getAlipayRate()));
    }

    @Override
    public void onPayStarted(String packageName, String itemAmount, String transactionId) {
        // The delay notice and the coins refresh happen when payment starts; the amount stored
        // here is credited only when a success callback reads it.
        fragment.showCoinsDelayNotice();
        float amountPaid = Float.parseFloat(itemAmount);
        PreferenceHelper.saveIntPref(fragment.getContext(), transactionId, (int) (amountPaid * fragment.getAlipayRate()));
        fragment.notifyCoinsChanged();
    }

    @Override
    public void onPayOrderReady(String packageName, String itemAmount, String transactionId) {
        float amountPaid = Float.parseFloat(itemAmount);
        PreferenceHelper.saveIntPref(fragment.getContext(), transactionId, (int) (amountPaid * fragment.getAlipayRate()));
    }

    @Override
    public void onPayError(String packageName, String message, String transactionId) {
        fragment.showMessage("支付出错 - " + message);
        PreferenceHelper.saveIntPref(fragment.getContext(), transactionId, -1);
    }

    @Override
    public void onPayDone(String packageName, String message, String transactionId) {
        // Handled like an error: a message is shown and the stored amount is cleared to -1.
        fragment.showMessage("支付已取消 - " + message);
        PreferenceHelper.saveIntPref(fragment.getContext(), transactionId, -1);
    }
}
