/*
 * Guess red-packet detail screen that connects the account-library base to this app's VIP state,
 * share links, account refresh and follow-up screens. After login it refreshes the account with
 * the VIP deadline. Grabs with money open the grabbed-detail screen under request code 888, and
 * other grabs open the users list. onActivityResult reacts only to that code with RESULT_OK, so
 * both literals must stay equal.
 */
package com.lordarex.redpaper.activity.virtual;

import android.content.Intent;
import android.view.View;

import com.lordarex.apptask.share.ShareHelper;
import com.lordarex.redpaper.VipAppTaskActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.activity.GrabedRedpaperDetailActivity;
import com.lordarex.rpaccount.account.activity.RedpaperUsersListActivity;
import com.lordarex.rpaccount.account.activity.VirtualGuestRedpaperActivity;

public class WXVirtualGuessRedpaperDetailActivity extends VirtualGuestRedpaperActivity {

  /**
   * Returns the plain remote-config share link, the same field onRedpaperShareClick reads.
   */
  @Override
  protected String getShareLink() {
    return RPConfigSingleton.getInstance().remoteConfig.getConfig().shareLink;
  }

  @Override
  public void onRedpaperShareClick(View view) {
    ShareHelper.showShareMenu(this, view, "分享" + getString(com.lordarex.redpaper.R.string.app_name),
            "我在【" + getString(com.lordarex.redpaper.R.string.app_name) + "】抢千元现金红包，你也快来一起抢吧！！！",
            RPConfigSingleton.getDefaultImageUrl(),
            RPConfigSingleton.getInstance().remoteConfig.getConfig().shareLink);
  }

  @Override
  public void onCountdownTick(long vrid) {
    launchActivityWithBundle(WXVirtualRedpaperUsersListActivity.class,
            RedpaperUsersListActivity.buildArguments(vrid));
  }

  /**
   * Asks the singleton on each call, so the base screen sees the current VIP state.
   */
  @Override
  public boolean isVip() {
    return RPConfigSingleton.getInstance().isVip();
  }

  @Override
  public void onVipOpenClick() {
    launchActivity(VipAppTaskActivity.class);
  }

  /**
   * Does nothing when no account is loaded. Otherwise it refreshes with the stored VIP deadline,
   * and VirtualGuessAccountListener receives the outcome.
   */
  @Override
  public void onLoggedIn() {
    if (RPConfigSingleton.getInstance().account != null) {
      long deadline = RPConfigSingleton.getInstance().getVipDeadline(this);
      RPConfigSingleton.getInstance().account.refreshAccount(this, deadline,
              new VirtualGuessAccountListener(this));
    }
  }

  /**
   * Example: money 120 opens the grabbed detail and expects a result. Money 0 opens the users list
   * carrying the amount.
   */
  @Override
  public void onRedpaperGrabbed(long vrid, int money) {
    if (money > 0) {
      launchActivityForResultWithBundle(WXVirtualGrabedRedpaperDetailActivity.class,
              GrabedRedpaperDetailActivity.buildDetailArguments(vrid, money), 888);
    } else {
      launchActivityWithBundle(WXVirtualRedpaperUsersListActivity.class,
              RedpaperUsersListActivity.buildArguments(vrid,
                      money));
    }
  }

  private void tickCountdown() {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 888 && resultCode == RESULT_OK) {
      tickCountdown();
    }
    // super runs for every result, so the base class still handles its own request codes.
    super.onActivityResult(requestCode, resultCode, data);
  }
  

}
