/*
 * Defers one showShareHint call, with its activity, view, title and message, until the runnable is
 * run.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

class SimpleDelayedPopupRunnable implements Runnable {
  final VirtualFriendRedpaperActivity redpaperActivity;
  final MartianActivity martianActivity;
  final View view;
  final String title;
  final String message;

  SimpleDelayedPopupRunnable(VirtualFriendRedpaperActivity redpaperActivity, MartianActivity martianActivity,
                       View view, String title, String message) {
    this.redpaperActivity = redpaperActivity;
    this.martianActivity = martianActivity;
    this.view = view;
    this.title = title;
    this.message = message;
  }

  @Override
  public void run() {
    // Exceptions from showing the hint are caught and dropped, so a failed hint never reaches the
    // thread that runs this task.
    try {
      redpaperActivity.showShareHint(martianActivity, view, title, message);
    } catch (Exception e) {

    }
  }
}
