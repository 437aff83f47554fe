/*
 * Loads the previous poll's red packet through PrePollRedpapersTask; a non-null result is stored
 * in the poll screen's prePoll field and the pre-poll text is shown, while a null result or an
 * error leaves the screen as it was.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.task.PrePollRedpapersTask;

class VirtualRedpaperLoadCallback extends PrePollRedpapersTask {
  final RedpaperPollDetailActivity pollActivity;

  VirtualRedpaperLoadCallback(RedpaperPollDetailActivity activity) {
    pollActivity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    onVirtualRedpaperLoaded((VirtualRedpaper) result);
  }

  @Override
  protected void showLoading(boolean flag) {
  }

  @Override
  public void onError(ErrorResult error) {
  }

  public void onVirtualRedpaperLoaded(VirtualRedpaper redpaper) {
    if (redpaper != null) {
      pollActivity.prePoll = redpaper;
      pollActivity.prePollText.setVisibility(View.VISIBLE);
    }
  }
}
