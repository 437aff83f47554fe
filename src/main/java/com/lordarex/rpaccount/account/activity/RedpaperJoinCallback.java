/*
 * Sends the join request for the redpaper shown in RedpaperPollDetailActivity and updates that
 * activity with the result. Success marks the cached redpaper as joined, sets the join button text
 * by how soon the round starts, and then requests and shows sharing. Failure is sorted by error
 * code into a recharge path or one of several toasts.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.AlertDialog;

import com.lordarex.apptask.share.DateUtils;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.task2.JoinVirtualRedpaperTask;

class RedpaperJoinCallback extends JoinVirtualRedpaperTask {
  final RedpaperPollDetailActivity activity;

  RedpaperJoinCallback(RedpaperPollDetailActivity act, MartianActivity ma) {
    super(ma);
    activity = act;
  }

  @Override
  protected void showLoading(boolean showLoading) {

  }

  @Override
  public void onSuccess(Object result) {
    handleJoinSuccess((VirtualRedpaper) result);
  }


  public void handleJoinSuccess(VirtualRedpaper item) {
    activity.showLongToast("参与成功！");
    if (activity.redpaper != null) {  // Update user Joined Flag.
      activity.redpaper.setHasJoin(true);
    }
    // Now is the local clock shifted by diffServerTime. A start 30 seconds away gives a delta of
    // 30000, which is under 60000, so the button reads 去开抢. A start five minutes away gives
    // 300000, so the button reads 分享给好友. A start already past gives a negative delta, which also
    // shows 去开抢.
    long now = (MTHttpGetParams.diffServerTime + System.currentTimeMillis());
    long startTime = DateUtils.toMillis(item.getStartTime());
    long delta = (startTime - now);
    if (delta < 60 * 1000L) {
      activity.joinButton.setText("去开抢");
    } else {
      activity.joinButton.setText("分享给好友");
    }
    activity.requestShare();
    activity.showShareDialog(activity);
  }


  @Override
  protected void onError2(ErrorResult error) {
    // With no cached redpaper or a join price of 0 or less, a dialog offers recharging. Otherwise
    // recharge starts at once: at the VIP price when getIsVip is above 0, and at the regular price
    // when it is not or no account exists.
    if (error.getCode() == 3002) {
      if (activity.redpaper == null || activity.redpaper.getRedpaper() == null || activity.redpaper.getRedpaper().getJoinMoney() <= 0) {
        new AlertDialog.Builder(activity).setTitle("余额不足").setMessage("是否前往充值？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogConfirmListener(this)).show();
      } else {
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager != null && accountManager.getAccount() != null) {
          if (accountManager.getAccount().getIsVip() > 0) {
            // The price in yuan is passed to recharge as a string, e.g. 150 gives "1.5".
            activity.startRecharge("" + activity.redpaper.getRedpaper().getVipJoinMoney() / 100f);
          } else {
            activity.startRecharge("" + activity.redpaper.getRedpaper().getJoinMoney() / 100f);
          }
        } else {
          activity.startRecharge("" + activity.redpaper.getRedpaper().getJoinMoney() / 100f);
        }
        activity.showLongToast("余额不足，正在使用支付宝支付");

      }
    } else if (error.getCode() == -1) {
      activity.showLongToast("本轮活动已截止，等下一轮吧");
    } else if (error.getCode() == 1006) {
      activity.showLongToast("您已参与，请勿重复提交");
    } else {
      activity.showLongToast("参与失败：" + error.toString());
    }
  }


}
