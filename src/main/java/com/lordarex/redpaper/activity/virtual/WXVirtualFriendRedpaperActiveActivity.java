/*
 * Un-activated friend red-packet list that gives the base screen the current user's uid and
 * nickname, share texts, links and account refresh. User fields come from RPConfigSingleton's
 * account, with a fallback when no account or user is loaded. Links and the invite flag come from
 * the remote config.
 */
package com.lordarex.redpaper.activity.virtual;

import android.os.Bundle;
import android.view.View;

import com.lordarex.apptask.share.ShareHelper;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.activity.VirtualFriendRedpaperUnActivedListActivity;

public class WXVirtualFriendRedpaperActiveActivity
    extends VirtualFriendRedpaperUnActivedListActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Returns 0 when either the account or its user is missing, so callers still get a number before
   * login.
   */
  @Override
  public long getUid() {
    return RPConfigSingleton.getInstance().account != null && RPConfigSingleton.getInstance().account.getUser()
        != null ?
        RPConfigSingleton.getInstance().account.getUser().getUid() : 0L;
  }

  @Override
  public void showSharePopupWindow(View anchor) {
    ShareHelper.showShareMenu(this, anchor, "分享" + getString(R.string.app_name),
            getNickname() + "刚刚偷走了你一个现金红包，赶快去抢回来！！！",
            "http://ww2.sinaimg.cn/mw690/88f0931ajw1f75tz3tnegj202o02o3ye.jpg",
            getRpdShareUrl());
  }

  /**
   * Falls back to the literal 我 when there is no account or user. getRpdShareTitle and the share
   * popup build their text from this value.
   */
  @Override
  public String getNickname() {
    return RPConfigSingleton.getInstance().account != null && RPConfigSingleton.getInstance().account.getUser()
        != null ?
        RPConfigSingleton.getInstance().account.getUser().getNickname() : "我";
  }

  /**
   * Reads the enableInviteLink remote-config flag directly; no account state is checked.
   */
  @Override
  public boolean getRpdInvitedStatus() {
    return RPConfigSingleton.getInstance().remoteConfig.getConfig().enableInviteLink;
  }

  /**
   * Refreshes without a VIP deadline, unlike the detail screens, and is skipped entirely when no
   * account is loaded.
   */
  @Override
  public void reloadAccount() {
    if (RPConfigSingleton.getInstance().account != null) {
      RPConfigSingleton.getInstance().account.refreshAccount(this,
              new VirtualFriendActiveAccountListener(this));
    }
  }

  @Override
  public String getRpdShareTitle() {
    return getNickname() + "刚刚偷走了你一个现金红包，赶快抢回来！！！";
  }

  @Override
  public String getRpdShareUrl() {
    return RPConfigSingleton.getInstance().remoteConfig.getConfig().getShareLink();
  }

  /**
   * Returns the invite share link, while getRpdShareUrl returns the plain share link.
   */
  @Override
  public String getRpdShareImageUrl() {
    return RPConfigSingleton.getInstance().remoteConfig.getConfig().getInviteShareLink();
  }


}
