/*
 * Loads the next poll's red packet through NextPollRedpapersTask; a non-null result is stored in
 * the poll screen's nextPoll field and the next poll button is shown, while a null result or an
 * error leaves the screen as it was.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.task.NextPollRedpapersTask;

class VirtualRedpaperCallback extends NextPollRedpapersTask {
  final RedpaperPollDetailActivity pollActivity;

  VirtualRedpaperCallback(RedpaperPollDetailActivity activity) {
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
      pollActivity.nextPoll = redpaper;
      pollActivity.nextPollButton.setVisibility(View.VISIBLE);
    }
  }
}
