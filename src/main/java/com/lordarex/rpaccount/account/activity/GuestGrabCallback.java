/*
 * Grab-popup callback for VirtualGuestRedpaperActivity that ignores grab results and state
 * changes. Only a request to show users does anything: it calls onCountdownTick with the
 * activity's vrid.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.rpaccount.account.grab.GrabPopup;
import com.lordarex.rpaccount.account.response.RPGrabUser;

class GuestGrabCallback implements GrabPopup.GrabCallback {

    final VirtualGuestRedpaperActivity activity;

    GuestGrabCallback(VirtualGuestRedpaperActivity a) {
        activity = a;
    }

    @Override
    public void onGrabSuccess(RPGrabUser user) {

    }

    @Override
    public void onGrabStateChanged(boolean start) {
    }

    @Override
    public void onShowUsers() {
        activity.onCountdownTick(activity.vrid);
    }

}
