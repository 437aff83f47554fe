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
        if (activity.redpaper != null && user != null) {
            activity.redpaper.setIsGrabbed(true);
            activity.redpaper.setGrabUser(user);
            activity.showRedpaper(activity.redpaper);
        }

        // The grabbed amount is reported whenever a user came back, even if redpaper is null.
        if (user != null)
            activity.onRedpaperGrabbed(activity.vrid, user.getMoney());
    }

    @Override
    public void onGrabStateChanged(boolean start) {
        // A started grab marks the redpaper grabbed and reports 0 money; the redraw runs whether
        // or not redpaper is set.
        if (start) {
            if (activity.redpaper != null) {
                activity.redpaper.setIsGrabbed(true);
            }

            activity.showRedpaper(activity.redpaper);
            activity.onRedpaperGrabbed(activity.vrid, 0);
        } else {
            // On stop, status 1 goes to both the activity and the nested redpaper so the redraw
            // sees one state.
            activity.vrstatus = 1;
            if (activity.redpaper != null && activity.redpaper.getRedpaper() != null) {
                activity.redpaper.getRedpaper().setVrstatus(1);
            }
            activity.showRedpaper(activity.redpaper);
        }
    }

    @Override
    public void onShowUsers() {
        activity.onCountdownTick(activity.vrid);
    }

}
