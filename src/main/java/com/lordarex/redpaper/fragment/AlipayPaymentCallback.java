/*
 * Reacts to each stage of an Alipay coin recharge. Choosing an amount starts an order through
 * VipFragment.createRechargeOrder. The ready, started and success stages store the coins owed in
 * preferences under the order key. The error and cancel stages reset that key to -1, so
 * AlipayCoinsListener credits nothing for it.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.apptask.share.PayHelper;
import com.lordarex.libmars.util.PreferenceHelper;

class AlipayPaymentCallback implements PayHelper.PayCallback {
    final VipFragment fragment;

    AlipayPaymentCallback(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPayResult(String market, String price, String prefPrioerKey) {
        // Coins are the price times the fragment's rate, truncated by the cast: price "6.5" at 10
        // coins per yuan gives 65, and "0.99" gives 9.
        int coins = (int) (Float.parseFloat(price) * this.fragment.coinsPerYuan);
        PreferenceHelper.saveIntPref(this.fragment.getContext(), prefPrioerKey, coins);
    }

    @Override
    public void onPayStarted(String market, String price, String prefPrioerKey) {
        this.fragment.showCoinDelayNotice();
        this.fragment.showToast(price);
        int coins = (int) (Float.parseFloat(price) * this.fragment.coinsPerYuan);
        PreferenceHelper.saveIntPref(this.fragment.getContext(), prefPrioerKey, coins);
    }

    @Override
    public void onPayOrderReady(String market, String price, String prefPrioerKey) {
        this.fragment.showCoinDelayNotice();
        int coins = (int) (Float.parseFloat(price) * this.fragment.coinsPerYuan);
        PreferenceHelper.saveIntPref(this.fragment.getContext(), prefPrioerKey, coins);
    }

    @Override
    public void onPayError(String market, String price, String prefPrioerKey) {
        this.fragment.showMessage("支付出错 - " + price);
        PreferenceHelper.saveIntPref(this.fragment.getContext(), prefPrioerKey, -1);
    }

    @Override
    public void onPayDone(String market, String price, String prefPrioerKey) {
        // When a payment is cancelled, VipFragment sends the payment status in the price slot, so
        // the message shows that status.
        this.fragment.showMessage("支付已取消 - " + price);
        PreferenceHelper.saveIntPref(this.fragment.getContext(), prefPrioerKey, -1);
    }

    @Override
    public void onAmountSelected(String market, String price) {
        this.fragment.logAlipayMessage(price);
        // Passes itself as the callback, so the order id created later comes back to this object
        // as prefPrioerKey.
        this.fragment.createRechargeOrder(price, this);
        this.fragment.showMessage("正在处理中...");
    }
}
