/*
 * Turns a tap in the amount list into an "alipay" amount selection. which indexes AMOUNT_OPTIONS,
 * so the third row reports "5.00"; no payment is started here.
 */
package com.lordarex.apptask.share;

import android.content.DialogInterface;

import com.lordarex.apptask.share.PayHelper.PayCallback;

final class AlipayAmountListener implements DialogInterface.OnClickListener {
  final PayCallback callback;

  AlipayAmountListener(PayCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    callback.onAmountSelected("alipay", PayHelper.AMOUNT_OPTIONS[which]);
  }
}
