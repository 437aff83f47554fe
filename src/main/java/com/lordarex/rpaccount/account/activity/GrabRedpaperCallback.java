/*
 * Handles the reply that confirms a redpaper grab after a share. A non-null result adds the
 * grabbed amount to the locally cached account balance and posts a success dialog showing it with
 * a plus sign. A null result or an error posts a grab-failed hint instead.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.response.RCGrabUser;
import com.lordarex.rpaccount.account.task2.ConfirmRedpaperCardGrabTask;

class GrabRedpaperCallback extends ConfirmRedpaperCardGrabTask {
  final VirtualFriendRedpaperActivity redpaperActivity;

  GrabRedpaperCallback(VirtualFriendRedpaperActivity redpaperActivity, MartianActivity activity) {
    super(activity);
    this.redpaperActivity = redpaperActivity;
  }

  @Override
  public void onSuccess(Object result) {
    showGrabResult((RCGrabUser) result);
  }

  @Override
  protected void onError2(ErrorResult error) {
    redpaperActivity.postShareHint(redpaperActivity, redpaperActivity.tipsSwitcher,
            "红包领取失败！", error.toString());
  }

  public void showGrabResult(RCGrabUser rcGrabUser) {
    if (rcGrabUser != null) {
      AccountManager accountManager = AccountManager.getInstance();
      // The cached balance is updated only when both the manager and its account exist; the dialog
      // is shown either way. For example, a balance of 100 and a grab of 25 leave 125.
      if (accountManager != null && accountManager.getAccount() != null) {
        accountManager.getAccount().setMoney(accountManager.getAccount().getMoney() + rcGrabUser.getMoney());
      }
      redpaperActivity.postSuccessDialog(redpaperActivity, redpaperActivity.tipsSwitcher,
              "分享成功，获得红包", "+" + MoneyFormat.format(rcGrabUser.getMoney()) + "元", false);
    } else {
      redpaperActivity.postShareHint(redpaperActivity, redpaperActivity.tipsSwitcher,
              "红包领取失败！", "领取失败，遇到未知问题");
    }
  }

  @Override
  protected void showLoading(boolean isLoading) {

  }
}
