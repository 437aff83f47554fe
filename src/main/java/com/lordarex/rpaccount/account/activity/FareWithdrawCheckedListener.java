/*
 * Recolors FareWithdrawActivity's four amount radio buttons whenever the checked one changes.
 * Every button is first set to heavy_grey, then only the checked button is set to white.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.RadioGroup;

import com.lordarex.redpaper.res.R;

class FareWithdrawCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final FareWithdrawActivity activity;

    FareWithdrawCheckedListener(FareWithdrawActivity a) {
        activity = a;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Resetting all four first makes sure the previously checked button loses its white text.
        activity.radioButton1.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
        activity.radioButton2.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
        activity.radioButton3.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
        activity.radioButton4.setTextColor(activity.getResources().getColor(R.color.heavy_grey));

        // An id that matches none of the buttons, such as -1 when the group's check is cleared,
        // leaves all four grey.
        if (checkedId == activity.radioButton1.getId()) {
            activity.radioButton1.setTextColor(activity.getResources().getColor(R.color.white));
        } else if (checkedId == activity.radioButton2.getId()) {
            activity.radioButton2.setTextColor(activity.getResources().getColor(R.color.white));
        } else if (checkedId == activity.radioButton3.getId()) {
            activity.radioButton3.setTextColor(activity.getResources().getColor(R.color.white));
        } else if (checkedId == activity.radioButton4.getId()) {
            activity.radioButton4.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

}
