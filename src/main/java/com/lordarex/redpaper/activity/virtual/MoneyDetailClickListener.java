package com.lordarex.redpaper.activity.virtual;

import android.view.View;

/**
 * Sends every click to loadMore, whichever view was clicked.
 */
class MoneyDetailClickListener implements View.OnClickListener {

  final AccountMoneyDetailActivity activity;

  MoneyDetailClickListener(AccountMoneyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.loadMore();
  }
}
