/*
 * Submits a withdraw request for TsbCoinsWithdrawActivity. On success it toasts, hides
 * loadingView, stores the amount through setMoney and closes the screen with RESULT_OK. On error
 * it toasts the reason and hides loadingView but leaves the screen open for another try.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPWithdrawOrder;
import com.lordarex.rpaccount.account.task2.WithdrawMoneyAlipayTask;

class TsbWithdrawCallback extends WithdrawMoneyAlipayTask {
  final TsbCoinsWithdrawActivity activity;
  TsbWithdrawCallback(TsbCoinsWithdrawActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    showWithdrawResult((RPWithdrawOrder) result);
  }

  @Override
  protected void onError2(ErrorResult errorResult) {
    activity.showLongToast("提现失败：" + errorResult.toString());
    activity.loadingView.setVisibility(View.GONE);
  }

  /**
   * No loading indicator is driven here; loadingView is only hidden in the two result paths.
   */
  @Override
  protected void showLoading(boolean loading) {
  }

  /**
   * setResult must come before finish so the caller receives RESULT_OK. setMoney receives the
   * withdraw amount as an int.
   */
  public void showWithdrawResult(RPWithdrawOrder withdrawOrder) {
    activity.showLongToast("提现申请成功");
    activity.loadingView.setVisibility(View.GONE);
    activity.setResult(Activity.RESULT_OK);
    activity.setMoney(activity.getWithdrawAmount().intValue());
    activity.finish();
  }
}
