/*
 * Colours the four radio buttons of the withdraw screen so that the checked one stands out: on
 * each change all four are reset to heavy grey, then the one whose id matches is set to white.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.RadioGroup;

import com.lordarex.redpaper.res.R;

class WithdrawTypeListener implements RadioGroup.OnCheckedChangeListener {

  final AlipayWithdrawActivity activity;

  WithdrawTypeListener(AlipayWithdrawActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Resetting all four first is needed because the listener does not know which button was
    // checked before.
    activity.radioButton1.setTextColor(activity.getResources()
        .getColor(R.color.heavy_grey));
    activity.radioButton2.setTextColor(activity.getResources()
        .getColor(R.color.heavy_grey));
    activity.radioButton3.setTextColor(activity.getResources()
        .getColor(R.color.heavy_grey));
    activity.radioButton4.setTextColor(activity.getResources()
        .getColor(R.color.heavy_grey));
    // An id that matches none of the four, such as -1 when the group's check is cleared, leaves
    // all of them grey.
    if (checkedId == activity.radioButton1.getId()) {
      activity.radioButton1.setTextColor(activity.getResources().getColor(
          R.color.white));
    } else if (checkedId == activity.radioButton2.getId()) {
      activity.radioButton2.setTextColor(activity.getResources().getColor(
          R.color.white));
    } else if (checkedId == activity.radioButton3.getId()) {
      activity.radioButton3.setTextColor(activity.getResources().getColor(
          R.color.white));
    } else if (checkedId == activity.radioButton4.getId()) {
      activity.radioButton4.setTextColor(activity.getResources().getColor(
          R.color.white));
    }
  }
}
