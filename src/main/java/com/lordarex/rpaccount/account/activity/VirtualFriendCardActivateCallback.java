/*
 * Activates a redpaper card for VirtualFriendRedpaperActivity. An error toasts its text, and a
 * success posts a dialog through tipsSwitcher with the texts 成功激活红包卡 and 偷红包模式开启.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpaccount.account.task2.ActiveRedpaperCardTask;

class VirtualFriendCardActivateCallback extends ActiveRedpaperCardTask {
  final VirtualFriendRedpaperActivity activity;

  VirtualFriendCardActivateCallback(VirtualFriendRedpaperActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    showCardActivated((RedpaperCard) result);
  }

  @Override
  protected void onError2(ErrorResult errorResult) {
    activity.showLongToast(errorResult.toString());
  }

  /**
   * No loading indicator is shown while activation runs.
   */
  @Override
  protected void showLoading(boolean loading) {
  }

  public void showCardActivated(RedpaperCard vc) {
    activity.postSuccessDialog(
        activity, activity.tipsSwitcher, "成功激活红包卡", "偷红包模式开启", false);
  }
}
