/*
 * Runs the withdraw request from WithdrawMoneyQcoinTask for QCoinWithdrawActivity and writes the
 * outcome straight into that activity's fields and methods. A failure shows the error in a toast
 * and hides loadingView. A success hides it too, reports the selected amount and closes the
 * activity with RESULT_OK.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPWithdrawOrder;
import com.lordarex.rpaccount.account.task2.WithdrawMoneyQcoinTask;

class QCoinWithdrawCallback extends WithdrawMoneyQcoinTask {
  final QCoinWithdrawActivity activity;

  QCoinWithdrawCallback(QCoinWithdrawActivity act, MartianActivity ma) {
    super(ma);
    activity = act;
  }

  /**
   * Empty, so the task itself toggles no loading state; loadingView is hidden only in the two
   * result handlers.
   */
  @Override
  protected void showLoading(boolean showLoading) {
  }

  @Override
  public void onSuccess(Object result) {
    handleWithdrawOrder((RPWithdrawOrder) result);
  }

  @Override
  protected void onError2(ErrorResult error) {
    activity.showLongToast("提现失败：" + error.toString());
    activity.loadingView.setVisibility(View.GONE);
  }

  public void handleWithdrawOrder(RPWithdrawOrder ro) {
    activity.showLongToast("提现申请成功");
    activity.loadingView.setVisibility(View.GONE);
    // setResult has to come before finish() for the caller to receive RESULT_OK, and the selected
    // amount is reported while the activity is still open.
    activity.setResult(Activity.RESULT_OK);
    activity.onWithdrawAmountSelected(activity.getSelectedAmount());
    activity.finish();
  }
}
