/*
 * Holds the arguments of one showSuccessDialog call so the dialog can be shown later, when the
 * runnable is run.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

class DelayedPopupRunnable implements Runnable {
  final VirtualFriendRedpaperActivity redpaperActivity;
  final MartianActivity martianActivity;
  final View view;
  final String title;
  final String message;
  /**
   * Passed through unchanged as the last showSuccessDialog argument.
   */
  final boolean isSuccess;

  DelayedPopupRunnable(VirtualFriendRedpaperActivity redpaperActivity, MartianActivity martianActivity,
                       View view, String title, String message, boolean isSuccess) {
    this.redpaperActivity = redpaperActivity;
    this.martianActivity = martianActivity;
    this.view = view;
    this.title = title;
    this.message = message;
    this.isSuccess = isSuccess;
  }

  @Override
  public void run() {
    // Any exception thrown while showing the dialog is caught and dropped, so a failure here never
    // propagates to the thread that runs this task.
    try {
      redpaperActivity.showSuccessDialog(martianActivity, view, title, message, isSuccess);
    } catch (Exception e) {

    }
  }
}
