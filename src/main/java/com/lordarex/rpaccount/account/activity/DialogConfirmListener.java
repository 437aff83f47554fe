package com.lordarex.rpaccount.account.activity;

import android.content.DialogInterface;

/**
 * On confirm, hasNavigationBar redraws the holder's detail screen from its current packet.
 */
class DialogConfirmListener implements android.content.DialogInterface.OnClickListener {

  final RedpaperJoinCallback dialogHolder;

  DialogConfirmListener(RedpaperJoinCallback holder) {
    dialogHolder = holder;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialogHolder.activity.hasNavigationBar();
  }
}
