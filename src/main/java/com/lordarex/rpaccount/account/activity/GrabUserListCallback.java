/*
 * Turns a list of recent grab users into rolling tip texts on the activity's switcher. Each user
 * becomes one line with nickname and formatted amount. The header is then made visible, the texts
 * are set, and a RollingTextView is started on the switcher. Errors and loading events are
 * ignored.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.response.RCGrabUser;
import com.lordarex.rpaccount.account.response.RCGrabUserList;
import com.lordarex.rpaccount.account.task.CardGrabUsersTask;
import com.lordarex.rpaccount.account.ui.RollingTextView;
import com.ta.utdid2.android.utils.StringUtils;

class GrabUserListCallback extends CardGrabUsersTask {
  final VirtualFriendRedpaperActivity redpaperActivity;

  GrabUserListCallback(VirtualFriendRedpaperActivity redpaperActivity) {
    this.redpaperActivity = redpaperActivity;
  }

  @Override
  public void onSuccess(Object result) {
    showGrabUserList((RCGrabUserList) result);
  }

  public void showGrabUserList(RCGrabUserList rcGrabUserList) {
    // A null or empty list returns early, leaving the header and switcher untouched.
    if (rcGrabUserList == null || rcGrabUserList.getRcGrabUsers().size() == 0) {
      return;
    }
    // The array is sized to the full list. A null user stops the loop and an empty nickname skips
    // its slot, so in both cases those slots stay null when handed to setTexts.
    String[] tips = new String[rcGrabUserList.getRcGrabUsers().size()];
    for (int i = 0; i < rcGrabUserList.getRcGrabUsers().size(); ++i) {
      RCGrabUser grabUser = rcGrabUserList.getRcGrabUsers().get(i);
      if (grabUser == null) {
        break;
      }
      if (!StringUtils.isEmpty(grabUser.getNickname())) {
        tips[i] = grabUser.getNickname() + " 抢到了微信好友" +
                MoneyFormat.format(grabUser.getMoney()) + "元红包，运气爆棚！";
      }
    }
    ((VirtualFriendRedpaperActivity) redpaperActivity).userHeader.setVisibility(View.VISIBLE);
    redpaperActivity.tipsSwitcher.setTexts(tips);
    new RollingTextView(redpaperActivity.tipsSwitcher, 5000).start();
  }

  @Override
  public void onError(ErrorResult error) {

  }

  @Override
  protected void showLoading(boolean isLoading) {

  }
}
