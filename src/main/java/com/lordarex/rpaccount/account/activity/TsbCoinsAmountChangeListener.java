package com.lordarex.rpaccount.account.activity;

import android.widget.RadioGroup;

import com.lordarex.redpaper.res.R;

/**
 * Radio-group listener for the three coin amounts. It resets every button to heavy grey, then
 * turns the checked one white and sets its label.
 */
class TsbCoinsAmountChangeListener implements RadioGroup.OnCheckedChangeListener {
  final TsbCoinsWithdrawActivity activity;

  TsbCoinsAmountChangeListener(TsbCoinsWithdrawActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    activity.tsb2000Button.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
    activity.tsb5000Button.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
    activity.tsb10000Button.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
    // An unmatched checkedId leaves all buttons grey and coinsText unchanged.
    if (checkedId == activity.tsb2000Button.getId()) {
      activity.tsb2000Button.setTextColor(activity.getResources().getColor(R.color.white));
      activity.coinsText.setText("2000淘书币");
    } else if (checkedId == activity.tsb5000Button.getId()) {
      activity.tsb5000Button.setTextColor(activity.getResources().getColor(R.color.white));
      activity.coinsText.setText("5000淘书币");
    } else if (checkedId == activity.tsb10000Button.getId()) {
      activity.tsb10000Button.setTextColor(activity.getResources().getColor(R.color.white));
      activity.coinsText.setText("10000淘书币");
    }
  }
}
