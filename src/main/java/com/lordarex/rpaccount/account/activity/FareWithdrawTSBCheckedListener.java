/*
 * Recolors FareWithdrawwithTSBActivity's four fare radio options whenever the checked one changes.
 * Every option is first set to heavy_grey, then only the checked option is set to white.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.RadioGroup;

import com.lordarex.redpaper.res.R;

class FareWithdrawTSBCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final FareWithdrawwithTSBActivity activity;

    FareWithdrawTSBCheckedListener(FareWithdrawwithTSBActivity a) {
        activity = a;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Resetting all four first makes sure the previously checked option loses its white text.
        activity.fareOption1.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
        activity.fareOption2.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
        activity.fareOption3.setTextColor(activity.getResources().getColor(R.color.heavy_grey));
        activity.fareOption4.setTextColor(activity.getResources().getColor(R.color.heavy_grey));

        // An id that matches none of the options, such as -1 when the group's check is cleared,
        // leaves all four grey.
        if (checkedId == activity.fareOption1.getId()) {
            activity.fareOption1.setTextColor(activity.getResources().getColor(R.color.white));
        } else if (checkedId == activity.fareOption2.getId()) {
            activity.fareOption2.setTextColor(activity.getResources().getColor(R.color.white));
        } else if (checkedId == activity.fareOption3.getId()) {
            activity.fareOption3.setTextColor(activity.getResources().getColor(R.color.white));
        } else if (checkedId == activity.fareOption4.getId()) {
            activity.fareOption4.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

}
