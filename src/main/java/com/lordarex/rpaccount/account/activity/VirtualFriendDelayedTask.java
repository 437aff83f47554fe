/*
 * Holds the arguments for one later showShareRedpaper call so the call can be posted as a
 * Runnable. When it runs, any exception from that call is caught and dropped and does not
 * propagate out of run.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

class VirtualFriendDelayedTask implements Runnable {
  final VirtualFriendRedpaperActivity activity;
  final View view;
  final int index;;
  final boolean flag;
  final Long amount;
  final MartianActivity context;

  VirtualFriendDelayedTask(VirtualFriendRedpaperActivity activity,
                           MartianActivity context, View view,
                           int index, boolean flag, Long amount) {
    this.activity = activity;
    this.context = context;
    this.view = view;
    this.index = index;
    this.flag = flag;
    this.amount = amount;
  }

  @Override
  public void run() {
    try {
      activity.showShareRedpaper(context, view, index, flag, amount);
    } catch (Exception exception) {}
  }
}
