/*
 * Bridges PayHelper's amount picker to the money-detail activity. Choosing an amount starts a
 * recharge order through createRechargeOrder, and the error and done callbacks become toasts. The
 * result, start and order-ready callbacks do nothing.
 */
package com.lordarex.redpaper.activity.virtual;

import com.lordarex.apptask.share.PayHelper;

class MoneyDetailPayListener implements PayHelper.PayCallback {

  final AccountMoneyDetailActivity activity;

  MoneyDetailPayListener(AccountMoneyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAmountSelected(String payType, String amount) {
    // The amount is logged before the recharge order request starts; payType is not used.
    activity.logAlipayMoney(amount);
    activity.createRechargeOrder(amount);
    // This toast appears right after the request is started, before any reply has arrived.
    activity.showLongToast("正在处理中...");
  }

  @Override
  public void onPayResult(String fragment, String payType, String result) {

  }

  @Override
  public void onPayStarted(String fragment, String payType, String from) {

  }

  @Override
  public void onPayOrderReady(String fragment, String payType, String orderId) {

  }

  @Override
  public void onPayError(String fragment, String message, String detail) {
    activity.showLongToast("支付出错 - " + message);
  }

  @Override
  public void onPayDone(String fragment, String message, String detail) {
    // onPayDone shows a cancellation toast carrying the message, not a completion notice.
    activity.showLongToast("支付已取消 - " + message);
  }
}
