/*
 * Reacts to the outcome of a Weixin circle share started from the header, by type: 0 is a redpaper
 * grab and 1 a friend invite. Any other type posts nothing on error or cancel. Success on type 0
 * confirms the grab for grabId; on type 1 it shows a dialog saying the invite awaits friend
 * activation.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;

import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.libmars.activity.MartianActivity;
import com.maritan.libweixin.WeixinShareManager;

class WeixinCircleHeaderShareListener implements WeixinShareManager.ShareCallback {
  final VirtualFriendRedpaperActivity redpaperActivity;
  final int type;
  final boolean shareRequired;
  final Long grabId;
  final Activity activity;

  WeixinCircleHeaderShareListener(VirtualFriendRedpaperActivity redpaperActivity, int type,
                                  boolean shareRequired, Long grabId, Activity activity) {
    this.redpaperActivity = redpaperActivity;
    this.type = type;
    this.shareRequired = shareRequired;
    this.grabId = grabId;
    this.activity = activity;
  }

  @Override
  public void onShareStart() {

  }

  @Override
  public void onShareError(String error) {
    if (type == 0) {
      redpaperActivity.postShareHint(redpaperActivity, redpaperActivity.tipsSwitcher,
              "红包领取失败！", error);
    } else if (type == 1) {
      redpaperActivity.postShareHint(redpaperActivity, redpaperActivity.tipsSwitcher,
              "好友添加失败！", error);
    }
  }

  @Override
  public void onShareCancelled() {
    // A cancelled grab share with shareRequired false still posts the redpaper, with amount 0,
    // flag true and the same grabId. When sharing is required, the hint is posted on the stored
    // activity, which must be a MartianActivity or the cast throws.
    if (type == 0) {
      if (!shareRequired) {
        redpaperActivity.postShareRedpaper(redpaperActivity, redpaperActivity.tipsSwitcher,
                0, true, grabId);
      } else {
        redpaperActivity.postShareHint((MartianActivity) activity, redpaperActivity.tipsSwitcher, "红包领取失败！",
                "必须分享才能领取红包");
      }
    } else if (type == 1) {
      redpaperActivity.postShareHint(redpaperActivity, redpaperActivity.tipsSwitcher,
              "添加好友可以获得更多红包卡", "感觉错过了几个亿！");
    }
  }

  @Override
  public void onShareSuccess() {
    if (type == 0) {
      redpaperActivity.confirmGrab(grabId);
    } else if (type == 1) {
      redpaperActivity.postSuccessDialog(redpaperActivity, redpaperActivity.tipsSwitcher,
              "分享成功，点击左下角查看未激活红包卡", "等待好友激活", true);
    }
    // The event is reported after the type handling. customShare picks one fixed label; otherwise
    // type 0 reports the header label and every other type the header invite label.
    if (redpaperActivity.customShare) {
      TaskReporter.reportEvent(activity, "shared", "tuia");
    } else {
      if (type == 0) {
        TaskReporter.reportEvent(activity, "shared", "card_weixincircle_header");
      } else {
        TaskReporter.reportEvent(activity, "shared", "card_weixincircle_header_invite");
      }
    }
  }
}
