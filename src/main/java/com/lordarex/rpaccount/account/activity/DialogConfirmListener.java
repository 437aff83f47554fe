package com.lordarex.rpaccount.account.activity;

import android.content.DialogInterface;

/**
 * On confirm, the poll screen opens the money detail screen, where the balance is recharged.
 */
class DialogConfirmListener implements android.content.DialogInterface.OnClickListener {

  final RedpaperJoinCallback dialogHolder;

  DialogConfirmListener(RedpaperJoinCallback holder) {
    dialogHolder = holder;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialogHolder.activity.openMoneyDetail();
  }
}
