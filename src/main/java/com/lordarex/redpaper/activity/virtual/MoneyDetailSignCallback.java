/*
 * Fetches signed payment info for one recharge order, then starts the Alipay payment through the
 * activity's payWithAlipay. It combines the order held since construction with the signed string
 * returned by the server. Failures show a toast and loading state is ignored.
 */
package com.lordarex.redpaper.activity.virtual;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPRechargeOrder;
import com.lordarex.rpaccount.account.response.SignOrderInfo;
import com.lordarex.rpaccount.account.task2.GetSignRechargeMoneyInfoTask;

class MoneyDetailSignCallback extends GetSignRechargeMoneyInfoTask {

  final AccountMoneyDetailActivity activity3;
  final RPRechargeOrder order;

  MoneyDetailSignCallback(AccountMoneyDetailActivity activity, MartianActivity ma, RPRechargeOrder order) {
    super(ma);
    this.activity3 = activity;
    this.order = order;
  }

  @Override
  public void onSuccess(Object data) {
    handleSignInfo((SignOrderInfo) data);
  }

  @Override
  protected void showLoading(boolean flag) {

  }

  public void handleSignInfo(SignOrderInfo info) {
    String id = order.orderId.toString();
    // Division binds tighter than string concatenation and works on ints, so the fee is truncated.
    // For example, a total_fee of 1050 yields "10".
    String amount = "" + order.total_fee.intValue() / 100;
    activity3.payWithAlipay(id, amount, info.getSigned_info());
  }

  @Override
  protected void onError2(ErrorResult errorResult) {
    activity3.showLongToast("创建订单失败" + errorResult);
  }
}
