/*
 * Creates a recharge order on the server and hands the returned order to the activity's
 * signRecharge. A failed request shows a toast with the ErrorResult appended through string
 * concatenation. Loading state is ignored.
 */
package com.lordarex.redpaper.activity.virtual;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPRechargeOrder;
import com.lordarex.rpaccount.account.task2.CreateAlihbRechargeOrderTask;

class MoneyDetailRechargeCallback extends CreateAlihbRechargeOrderTask {

  final AccountMoneyDetailActivity activity;

  MoneyDetailRechargeCallback(AccountMoneyDetailActivity activity, MartianActivity ma) {
    super(ma);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object data) {
    handleRechargeOrder((RPRechargeOrder) data);
  }

  @Override
  protected void showLoading(boolean flag) {

  }

  @Override
  protected void onError2(ErrorResult errorResult) {
    activity.showLongToast("充值请求失败" + errorResult);
  }

  /**
   * The order is passed on exactly as received, with no null check at this point.
   */
  public void handleRechargeOrder(RPRechargeOrder order) {
    activity.signRecharge(order);
  }
}
