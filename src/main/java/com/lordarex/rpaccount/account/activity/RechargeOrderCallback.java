/*
 * First step of a recharge: creates an Alipay recharge order on the server and hands the returned
 * order to requestSignRecharge on the poll screen. A failure shows a toast with the error
 * appended, and no loading state is shown.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPRechargeOrder;
import com.lordarex.rpaccount.account.task2.CreateAlihbRechargeOrderTask;

class RechargeOrderCallback extends CreateAlihbRechargeOrderTask {
  final RedpaperPollDetailActivity pollActivity;

  RechargeOrderCallback(RedpaperPollDetailActivity activity, MartianActivity from) {
    super(from);
    pollActivity = activity;
  }

  @Override
  protected void showLoading(boolean flag) {
  }

  @Override
  public void onSuccess(Object result) {
    onRechargeOrder((RPRechargeOrder) result);
  }

  @Override
  protected void onError2(ErrorResult error) {
    pollActivity.showLongToast("充值请求失败" + error);
  }

  public void onRechargeOrder(RPRechargeOrder order) {
    pollActivity.requestSignRecharge(order);
  }
}
