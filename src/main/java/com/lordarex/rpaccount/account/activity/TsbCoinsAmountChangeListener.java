/*
 * Highlights the chosen withdraw amount among three radio buttons. Each change first turns all
 * three heavy grey, then turns the checked one white and writes its coin amount to tsbCoinsText.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.RadioGroup;

import com.lordarex.redpaper.res.R;

class TsbCoinsAmountChangeListener implements RadioGroup.OnCheckedChangeListener {
  final TsbCoinsWithdrawActivity activity;

  TsbCoinsAmountChangeListener(TsbCoinsWithdrawActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    activity.radioButton1.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
    activity.radioButton2.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
    activity.radioButton3.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
    // The buttons map in order to 2000, 5000 and 10000 淘书币. An id that matches none of them leaves
    // all three grey and tsbCoinsText unchanged.
    if (checkedId == activity.radioButton1.getId()) {
      activity.radioButton1.setTextColor(activity.getResources().getColor(R.color.white));
      activity.tsbCoinsText.setText("2000淘书币");
    } else if (checkedId == activity.radioButton2.getId()) {
      activity.radioButton2.setTextColor(activity.getResources().getColor(R.color.white));
      activity.tsbCoinsText.setText("5000淘书币");
    } else if (checkedId == activity.radioButton3.getId()) {
      activity.radioButton3.setTextColor(activity.getResources().getColor(R.color.white));
      activity.tsbCoinsText.setText("10000淘书币");
    }
  }
}
