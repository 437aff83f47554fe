/*
 * Handles the reply to a request for the latest redpaper card winner, shown while the grab time
 * has not yet arrived. Success and error both hide the activity's loading hint first, then post a
 * share hint whose title says the grab time is not reached. On error, the message only asks the
 * user to wait.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.response.RCGrabUser;
import com.lordarex.rpaccount.account.task2.GrabLatestRedpaperCardUserTask;
import com.ta.utdid2.android.utils.StringUtils;

class GrabNotStartedCallback extends GrabLatestRedpaperCardUserTask {
  final VirtualFriendRedpaperActivity redpaperActivity;

  GrabNotStartedCallback(VirtualFriendRedpaperActivity redpaperActivity, MartianActivity activity) {
    super(activity);
    this.redpaperActivity = redpaperActivity;
  }

  @Override
  public void onSuccess(Object result) {
    showPreviousWinner((RCGrabUser)result);
  }

  @Override
  protected void onError2(ErrorResult error) {
    redpaperActivity.loadingHint.setVisibility(View.GONE);
    redpaperActivity.postShareHint(redpaperActivity, redpaperActivity.tipsSwitcher,
            "红包领取时间未到", "请您耐心等待~");
  }

  public void showPreviousWinner(RCGrabUser rcLatestWinner){
    redpaperActivity.loadingHint.setVisibility(View.GONE);
    // A missing winner, a zero amount or an empty nickname returns after hiding the loading hint,
    // so no tip is posted at all.
    if (rcLatestWinner == null || rcLatestWinner.getMoney() == 0
            || StringUtils.isEmpty(rcLatestWinner.getNickname())) {
      return;
    }
    // The current user is recognised by comparing the activity's share prefix with the winner's
    // nickname. On a match the text says you grabbed the amount last round; otherwise it names the
    // winner.
    if (redpaperActivity.getSharePrefix().equals(rcLatestWinner.getNickname())) {
      redpaperActivity.postShareHint(redpaperActivity, redpaperActivity.tipsSwitcher,
              "红包领取时间未到","上一轮您抢到" + MoneyFormat.format(rcLatestWinner.getMoney()) + "元");
    } else {
      redpaperActivity.postShareHint(redpaperActivity, redpaperActivity.tipsSwitcher,
              "红包领取时间未到","上一轮" + rcLatestWinner.getNickname() + "抢到" +
                      MoneyFormat.format(rcLatestWinner.getMoney()) + "元");
    }
  }

  @Override
  protected void showLoading(boolean isLoading) {

  }
}
