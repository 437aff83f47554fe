/*
 * Friend red-packet screen that adds two ad views to the base account-library screen and fills in
 * its share, account and task hooks. onCreate finds the float-ad container, builds the app wall
 * into it, then starts the non-standard ad. onDestroy tears down whichever of the two was created.
 * Share texts use the account nickname or a fallback, and links come from the remote config.
 * refreshData passes a click on to the non-standard ad. floatTitle and floatDesc back the
 * share-task title and URL.
 */
package com.lordarex.redpaper.activity.virtual;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.db.ta.sdk.AppWallView;
import com.db.ta.sdk.NonStandardTm;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.share.ShareHelper;
import com.lordarex.apptask.share.AppTaskLauncher;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.activity.VirtualFriendRedpaperActivity;
import com.lordarex.rpaccount.account.grab.MoneyFormat;

public class WXVirtualFriendRedpaperActivity extends VirtualFriendRedpaperActivity {

  /**
   * Created by buildInviteText. It stays null below ICE_CREAM_SANDWICH, which is why refreshData
   * and onDestroy check it.
   */
  NonStandardTm tmAd;

  /**
   * Set only when showAppWall actually builds the wall, so onDestroy must null-check it.
   */
  private AppWallView appWallView;

  /**
   * Found in onCreate, and made visible only when the app wall is added to it.
   */
  FrameLayout adContainer;

  /**
   * Returned unchanged by getShareTaskTitle; floatDesc is likewise returned by getShareTaskUrl.
   */
  String floatTitle = "";

  String floatDesc = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The container must be found before showAppWall runs, because that method adds the wall
    // view to it.
    adContainer = (FrameLayout) findViewById(R.id.fr_float_ads_view);
    showAppWall();
    buildInviteText();
  }

  /**
   * Each ad is destroyed only if it was created, since both stay null on the paths that skip them.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (appWallView != null) {
      appWallView.destroy();
    }
    if (tmAd != null) {
      tmAd.destroy();
    }
  }


  /**
   * The wall appears for non-special channels, or for special channels with the app enabled.
   * Example: a special channel with the app disabled adds nothing and leaves the container as laid
   * out.
   */
  public void showAppWall() {
    if (!RPConfigSingleton.getInstance().isSpecialChannel() ||
            RPConfigSingleton.getInstance().isAppEnabled()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        // The local variable and the field point to the same view, so onDestroy destroys the one
        // added here.
        AppWallView wallView = appWallView = new AppWallView(this, null);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(wallView);
        wallView.setAdListener(new AppWallAdListener(this));
        wallView.loadAd(1607);
      }
    }

  }

  /**
   * Uses getSharePrefix for the nickname and getDefaultUrl for the plain share link, not the
   * invite link from getShareUrl.
   */
  @Override
  public void showSharePopupWindow(View anchor) {
    ShareHelper.showShareMenu(this, anchor, "分享" + getString(R.string.app_name),
            getSharePrefix() + "刚刚偷走了你一个现金红包，赶快去抢回来！！！",
            "http://ww2.sinaimg.cn/mw690/88f0931ajw1f75tz3tnegj202o02o3ye.jpg",
            getDefaultUrl());
  }

  /**
   * Skipped when no account is loaded. The refresh passes no VIP deadline, and
   * VirtualFriendAccountListener receives the outcome.
   */
  @Override
  public void reloadAccount() {
    if (RPConfigSingleton.getInstance().account != null) {
      RPConfigSingleton.getInstance().account.refreshAccount(this,
              new VirtualFriendAccountListener(this));
    }
  }

  @Override
  public String getDefaultUrl() {
    return RPConfigSingleton.getInstance().remoteConfig.getConfig().getShareLink();
  }

  @Override
  public String getShareUrl() {
    return RPConfigSingleton.getInstance().remoteConfig.getConfig().getInviteShareLink();
  }

  @Override
  public String getSharePrefix() {
    return RPConfigSingleton.getInstance().account != null && RPConfigSingleton.getInstance().account.getUser()
            != null ?
            RPConfigSingleton.getInstance().account.getUser().getNickname() : "我";
  }

  @Override
  public void openRedpaperList() {
    launchActivity(WXVirtualFriendRedpaperActiveActivity.class);
  }

  /**
   * Answers with the enableInviteLink remote-config flag, not with any account check.
   */
  @Override
  public boolean isLoggedIn() {
    return RPConfigSingleton.getInstance().remoteConfig.getConfig().enableInviteLink;
  }

  /**
   * A null task is ignored. Otherwise AppTaskLauncher runs the task with a
   * VirtualFriendTaskListener bound to this activity.
   */
  @Override
  public void onTaskSelected(AppTask task) {
    if (task != null) {
      AppTaskLauncher.launch(this, task, new VirtualFriendTaskListener(this));
    }
  }

  /**
   * Example: 250 is formatted by MoneyFormat into the title. Zero or a negative amount gets the
   * generic "one red packet" title.
   */
  @Override
  public String formatShareTitle(int money) {
    return money > 0 ?
        getSharePrefix() + "刚刚偷走了你" + MoneyFormat.format(money) + "元现金红包，赶快抢回来！！！" :
        getSharePrefix() + "刚刚偷走了你一个现金红包，赶快抢回来！！！";
  }

  /**
   * Only when the ad exists does it report the share event and then tell the ad it was clicked.
   */
  @Override
  public void refreshData() {
    if (tmAd != null) {
      TaskReporter.reportEvent(this, "tuia", "float_redpaper_card_share");
      tmAd.adClicked();
    }
  }

  /**
   * Returns the remote-config enableTuiaShare flag unchanged.
   */
  @Override
  public boolean isTaskDisabled() {
    return RPConfigSingleton.getInstance().remoteConfig.getConfig().enableTuiaShare;
  }

  @Override
  public String getShareTaskTitle() {
    return this.floatTitle;
  }

  @Override
  public String getShareTaskUrl() {
    return this.floatDesc;
  }

  /**
   * Below ICE_CREAM_SANDWICH no ad is created and tmAd stays null. Above it, loadAd is called
   * before the listener is attached.
   */
  public void buildInviteText() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      tmAd = new NonStandardTm(this);
      tmAd.loadAd(1610);
      tmAd.setAdListener(new VirtualFriendTuiaListener(this));
    }
  }

}
