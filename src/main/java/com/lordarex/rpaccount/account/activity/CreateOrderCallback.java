/*
 * Second step of a recharge: once the server returns the signed info for an order, passes the
 * order id, the price and that signed info to the poll screen's Alipay payment. A failed signing
 * only shows a toast with the error appended.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPRechargeOrder;
import com.lordarex.rpaccount.account.response.SignOrderInfo;
import com.lordarex.rpaccount.account.task2.GetSignRechargeMoneyInfoTask;

class CreateOrderCallback extends GetSignRechargeMoneyInfoTask {
  final RPRechargeOrder rechargeOrder;
  final RedpaperPollDetailActivity pollActivity;

  CreateOrderCallback(RedpaperPollDetailActivity activity, MartianActivity from, RPRechargeOrder order) {
    super(from);
    pollActivity = activity;
    rechargeOrder = order;
  }

  @Override
  protected void showLoading(boolean flag) {

  }

  @Override
  public void onSuccess(Object result) {
    onOrderSigned((SignOrderInfo) result);
  }

  public void onOrderSigned(SignOrderInfo info) {
    String orderId = rechargeOrder.orderId.toString();
    // Integer division by 100 truncates before the string is built: a total_fee of 1999 gives
    // "19", and 500 gives "5".
    String price = rechargeOrder.total_fee.intValue() / 100 + "";
    pollActivity.payWithAlipay(orderId, price, info.getSigned_info());
  }

  @Override
  protected void onError2(ErrorResult error) {
    pollActivity.showLongToast("创建订单失败" + error);
    
  }


}
