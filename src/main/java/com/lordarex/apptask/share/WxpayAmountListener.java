/*
 * Handles a tap in the WeChat Pay amount list. which indexes AMOUNT_OPTIONS, so the third row
 * starts a payment of "5.00" through PayHelper.startWxpay.
 */
package com.lordarex.apptask.share;

import android.content.DialogInterface;

import com.lordarex.apptask.share.PayHelper.PayCallback;
import com.lordarex.libmars.activity.MartianActivity;

final class WxpayAmountListener implements DialogInterface.OnClickListener {
  final MartianActivity activity;
  final PayCallback callback;
  final String description;

  WxpayAmountListener(MartianActivity activity, PayCallback callback, String description) {
    this.activity = activity;
    this.callback = callback;
    this.description = description;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    PayHelper.startWxpay(activity, PayHelper.AMOUNT_OPTIONS[which],
        callback, description);
    // The selection is reported only after startWxpay returns, using the same AMOUNT_OPTIONS entry
    // that was passed to the payment.
    callback.onAmountSelected(PayHelper.PAY_TYPE_WXPAY, PayHelper.AMOUNT_OPTIONS[which]);
  }
}
