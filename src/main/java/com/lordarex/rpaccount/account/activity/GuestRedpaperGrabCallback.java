package com.lordarex.rpaccount.account.activity;

import com.lordarex.rpaccount.account.grab.GrabPopup;
import com.lordarex.rpaccount.account.response.RPGrabUser;

class GuestRedpaperGrabCallback implements GrabPopup.GrabCallback {

    final VirtualGuestRedpaperActivity activity;

    GuestRedpaperGrabCallback(VirtualGuestRedpaperActivity a) {
        activity = a;
    }


    @Override
    public void onGrabSuccess(RPGrabUser user) {
        // The redpaper is updated and redrawn only when both it and the returned user exist.
        if (activity.userRedpaper != null && user != null) {
            activity.userRedpaper.setIsGrabbed(true);
            activity.userRedpaper.setGrabUser(user);
            activity.showRedpaper(activity.userRedpaper);
        }

        // The grabbed amount is reported whenever a user came back, even if userRedpaper is null.
        if (user != null)
            activity.onRedpaperGrabbed(activity.vrid, user.getMoney());
    }

    @Override
    public void onGrabStateChanged(boolean start) {
        // A started grab marks the redpaper grabbed and reports 0 money; the redraw runs whether
        // or not userRedpaper is set.
        if (start) {
            if (activity.userRedpaper != null) {
                activity.userRedpaper.setIsGrabbed(true);
            }

            activity.showRedpaper(activity.userRedpaper);
            activity.onRedpaperGrabbed(activity.vrid, 0);
        } else {
            // On stop, status 1 goes to both the activity and the nested redpaper so the redraw
            // sees one state.
            activity.vrstatus = 1;
            if (activity.userRedpaper != null && activity.userRedpaper.getRedpaper() != null) {
                activity.userRedpaper.getRedpaper().setVrstatus(1);
            }
            activity.showRedpaper(activity.userRedpaper);
        }
    }

    @Override
    public void onShowUsers() {
        activity.onCountdownTick(activity.vrid);
    }

}
