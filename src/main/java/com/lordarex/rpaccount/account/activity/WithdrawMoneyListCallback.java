/*
 * Loads the withdrawal amount options for the withdraw activity. A non-empty list is stored in the
 * activity's moneyList and then shown via showMoneyOptions. An error shows a toast with its text
 * and finishes the activity.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPWithdrawMoneyList;
import com.lordarex.rpaccount.account.task.WithdrawMoneyListTask;

class WithdrawMoneyListCallback extends WithdrawMoneyListTask {
  final AlipayWithdrawActivity withdrawActivity;

  WithdrawMoneyListCallback(AlipayWithdrawActivity withdrawActivity, MartianActivity activity) {
    super(activity);
    this.withdrawActivity = withdrawActivity;
  }

  @Override
  public void onSuccess(Object result) {
    showWithdrawList((RPWithdrawMoneyList) result);
  }

  public void showWithdrawList(RPWithdrawMoneyList moneyList) {
    // A null or empty list returns quietly, leaving moneyList unchanged and the activity open
    // without calling showMoneyOptions.
    if (moneyList == null || moneyList.getMoneyList() == null ||
            moneyList.getMoneyList().size() == 0) {
      return;
    }
    withdrawActivity.moneyList = moneyList;
    withdrawActivity.showMoneyOptions(moneyList);
  }

  @Override
  protected void onError2(ErrorResult error) {
    withdrawActivity.showLongToast("获取提现信息失败：" + error.toString());
    withdrawActivity.finish();
  }

  @Override
  protected void showLoading(boolean isLoading) {

  }
}
