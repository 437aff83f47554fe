/*
 * Recolors QCoinWithdrawActivity's three radio options on every check change. All three are reset
 * to heavy_grey, then the checked one turns white, with colors resolved through ContextCompat
 * against the activity.
 */
package com.lordarex.rpaccount.account.activity;

import android.support.v4.content.ContextCompat;
import android.widget.RadioGroup;

import com.lordarex.redpaper.res.R;

class QCoinWithdrawCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final QCoinWithdrawActivity activity;

    QCoinWithdrawCheckedListener(QCoinWithdrawActivity a) {
        activity = a;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Resetting all three first makes sure the previously checked option loses its white text.
        activity.qcoinOption1.setTextColor(ContextCompat.getColor(activity, R.color.heavy_grey));
        activity.qcoinOption2.setTextColor(ContextCompat.getColor(activity, R.color.heavy_grey));
        activity.qcoinOption3.setTextColor(ContextCompat.getColor(activity, R.color.heavy_grey));

        // An id that matches no option, such as -1 when the group's check is cleared, leaves all
        // three grey.
        if (checkedId == activity.qcoinOption1.getId()) {
            activity.qcoinOption1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else if (checkedId == activity.qcoinOption2.getId()) {
            activity.qcoinOption2.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else if (checkedId == activity.qcoinOption3.getId()) {
            activity.qcoinOption3.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
    }

}
