/*
 * Relays WeChat Pay progress to a PayCallback, tagging each event "wxpay" and supplying the amount
 * chosen in the dialog along with the stored request's description.
 */
package com.lordarex.apptask.share;

import com.lordarex.apptask.share.PayHelper.PayCallback;
import com.maritan.libweixin.WeixinPayRequest;
import com.maritan.libweixin.WeixinShareManager.PayResultCallback;

final class WeixinPayListener implements PayResultCallback {
  final PayCallback callback;
  final String amount;
  final WeixinPayRequest payRequest;

  WeixinPayListener(PayCallback callback, String amount, WeixinPayRequest payRequest) {
    this.callback = callback;
    this.amount = amount;
    this.payRequest = payRequest;
  }

  @Override
  public void onOrderReady(String description, String amount) {
    // The amount parameter shadows the field, so this event carries the amount and description
    // supplied by the payment library rather than the stored values.
    callback.onPayOrderReady(PayHelper.PAY_TYPE_WXPAY, amount, description);
  }

  @Override
  public void onPayStart() {
    callback.onPayStarted(PayHelper.PAY_TYPE_WXPAY, this.amount,
        this.payRequest.description);
  }

  @Override
  public void onPayFinish() {
    callback.onPayResult(PayHelper.PAY_TYPE_WXPAY, this.amount,
        this.payRequest.description);

  }

  @Override
  public void onPayError(String errMsg) {
    callback.onPayDone(PayHelper.PAY_TYPE_WXPAY, errMsg,
        this.payRequest.description);
  }
}
