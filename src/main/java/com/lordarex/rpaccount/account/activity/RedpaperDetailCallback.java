/*
 * Fetches a user's virtual redpaper for RedpaperPollDetailActivity. On success it records the join
 * type, picks the follow-up requests and then shows the redpaper; on failure it hides the loading
 * hint and shows the error in a toast.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.response.RPUserVirtualRedpaper;
import com.lordarex.rpaccount.account.task2.MTGetVirtualRedpaperTask;

class RedpaperDetailCallback extends MTGetVirtualRedpaperTask {
  final RedpaperPollDetailActivity activity;

  RedpaperDetailCallback(RedpaperPollDetailActivity act, MartianActivity ma) {
    super(ma);
    activity = act;
  }

  @Override
  protected void showLoading(boolean showLoading) {
  }

  @Override
  public void onSuccess(Object result) {
    handleRedpaper((RPUserVirtualRedpaper) result);
  }

  @Override
  protected void onError2(ErrorResult error) {
    activity.loadingHint.setVisibility(View.GONE);
    activity.showLongToast("获取红包失败：" + error.toString());
  }

  public void handleRedpaper(RPUserVirtualRedpaper urp) {
    if (urp != null && urp.getRedpaper() != null) {
      activity.joinType = urp.getRedpaper().getVrstatus();
    }

    activity.loadingHint.setVisibility(View.GONE);
    // Nothing follows up when isPreRedpaper is set or no redpaper came back. Status 0 calls
    // requestPollRefresh and any other status calls requestPollStatus; requestShare runs only if
    // getHasJoin is false.
    if (!activity.isPreRedpaper && urp != null && urp.getRedpaper() != null) {
      if (urp.getRedpaper().getVrstatus() == 0) {
        activity.requestPollRefresh();
      } else {
        activity.requestPollStatus();
      }

      if (!urp.getHasJoin()) {
        activity.requestShare();
      }
    }
    // Runs on every success, so a null urp is still passed to showRedpaper.
    activity.showRedpaper(urp);
  }
}
