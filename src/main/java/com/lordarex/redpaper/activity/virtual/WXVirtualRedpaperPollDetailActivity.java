/*
 * Poll red-packet detail screen that maps the base class's poll actions onto this app's screens.
 * Joining with money opens the grabbed detail, and joining without money opens the users list. The
 * preRedpaper flag goes along wherever the users list is opened. Next and previous polls both
 * reopen this same activity with a bundle holding the vrid and the pre flag. Sharing uses the
 * image menu, with a listener that receives the redpaper and the callback.
 */
package com.lordarex.redpaper.activity.virtual;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.lordarex.apptask.share.ShareHelper;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.VipAppTaskActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.activity.GrabedRedpaperDetailActivity;
import com.lordarex.rpaccount.account.activity.RedpaperPollDetailActivity;
import com.lordarex.rpaccount.account.activity.RedpaperUsersListActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

public class WXVirtualRedpaperPollDetailActivity extends RedpaperPollDetailActivity {

  /**
   * The grabbed detail opens without a request code, and preRedpaper reaches only the users-list
   * branch. Example: money 50 opens the detail with just the vrid and 50.
   */
  @Override
  public void joinPoll(long vrid, int money, boolean preRedpaper) {
    if (money > 0) {
      launchActivityWithBundle(WXVirtualGrabedRedpaperDetailActivity.class,
              GrabedRedpaperDetailActivity.buildDetailArguments(vrid, money));
    } else {
      launchActivityWithBundle(WXVirtualRedpaperUsersListActivity.class,
              RedpaperUsersListActivity.buildArguments(vrid, money, preRedpaper));
    }
  }

  /**
   * Opens the users list with the vrid and the pre flag but no amount.
   */
  @Override
  public void startPollCountdown(long vrid, boolean preRedpaper) {
    launchActivityWithBundle(WXVirtualRedpaperUsersListActivity.class,
            RedpaperUsersListActivity.buildArguments(vrid, preRedpaper));
  }


  @Override
  public void openMoneyDetail() {
    launchActivity(AccountMoneyDetailActivity.class);
  }


  /**
   * A null redpaper or a vrid of 0 opens nothing. The launched screen receives the keys
   * INTENT_VRID and INTENT_IS_PRE_REDPAPER.
   */
  @Override
  public void openNextPoll(VirtualRedpaper redpaper, boolean preRedpaper) {
    if (redpaper != null && redpaper.getVrid() != 0) {
      Bundle bundle = new Bundle();
      bundle.putLong("INTENT_VRID", redpaper.getVrid());
      bundle.putBoolean("INTENT_IS_PRE_REDPAPER", preRedpaper);
      launchActivityWithBundle(
              WXVirtualRedpaperPollDetailActivity.class, bundle);
    }
  }

  /**
   * Same bundle and target as openNextPoll, so the two differ only in which redpaper the base
   * class passes in.
   */
  @Override
  public void openPrePoll(VirtualRedpaper redpaper, boolean preRedpaper) {
    if (redpaper != null && redpaper.getVrid() != 0) {
      Bundle bundle = new Bundle();
      bundle.putLong("INTENT_VRID", redpaper.getVrid());
      bundle.putBoolean("INTENT_IS_PRE_REDPAPER", preRedpaper);
      launchActivityWithBundle(
              WXVirtualRedpaperPollDetailActivity.class, bundle);
    }
  }

  /**
   * Passes this activity, the redpaper and the base class's callback to
   * VirtualRedpaperPollListener, together with the remote-config share link.
   */
  @Override
  public void sharePoll(View view, Bitmap screenShot, VirtualRedpaper redpaper,
                        PollDetailCallback callback) {
    ShareHelper.showShareMenuWithImage(this, view, screenShot, "分享" + getString(R.string.app_name),
            "我在【" + getString(R.string.app_name) + "】抢千元现金红包，你也快来一起抢吧！！！http://t.cn/RtxzkCW",
            "http://ww2.sinaimg.cn/mw690/88f0931ajw1f75tz3tnegj202o02o3ye.jpg",
            RPConfigSingleton.getInstance().remoteConfig.getConfig().shareLink, new
                    VirtualRedpaperPollListener(this, redpaper, callback));
  }

  @Override
  public void openVip() {
    launchActivity(VipAppTaskActivity.class);
  }


}
