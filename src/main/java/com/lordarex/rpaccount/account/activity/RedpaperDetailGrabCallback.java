/*
 * Grab-popup callback that keeps VirtualRedpaperDetailActivity's userRedpaper and the shared
 * account in step with a grab. A success marks the redpaper grabbed with its user, adds the won
 * money to the AccountManager balance and reports it through grabRedpaper. A started grab marks it
 * grabbed and reports 0, an ended state sets status 1, and a request to show users calls
 * onCountdownEnd.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.grab.GrabPopup;
import com.lordarex.rpaccount.account.response.RPGrabUser;

class RedpaperDetailGrabCallback implements GrabPopup.GrabCallback {

    final VirtualRedpaperDetailActivity activity;

    RedpaperDetailGrabCallback(VirtualRedpaperDetailActivity a) {
        activity = a;
    }

    @Override
    public void onGrabSuccess(RPGrabUser grabUser) {


        if (activity.userRedpaper != null && grabUser != null) {
            activity.userRedpaper.setIsGrabbed(true);
            activity.userRedpaper.setGrabUser(grabUser);
            activity.showUserRedpaper(activity.userRedpaper);
        }

        if (grabUser != null) {
            AccountManager account = AccountManager.getInstance();
            // The balance is raised only when both the manager and its account exist; for example,
            // 120 plus a grab of 30 gives 150. grabRedpaper is called either way.
            if (account != null && account.getAccount() != null) {
                account.getAccount().setMoney(account.getAccount().getMoney() + grabUser.getMoney());
            }
            activity.grabRedpaper(activity.redpaperId, grabUser.getMoney());
        }
    }

    @Override
    public void onGrabStateChanged(boolean start) {
        if (start) {
            if (activity.userRedpaper != null) {
                activity.userRedpaper.setIsGrabbed(true);
            }

            // The redraw and the zero report run even when userRedpaper is null.
            activity.showUserRedpaper(activity.userRedpaper);
            activity.grabRedpaper(activity.redpaperId, 0);
        } else {
            // Status 1 is written to the activity field and, when present, to the inner redpaper,
            // so the redraw reads the same state from both.
            activity.redpaperStatus = 1;
            if (activity.userRedpaper != null && activity.userRedpaper.getRedpaper() != null) {
                activity.userRedpaper.getRedpaper().setVrstatus(1);
            }
            activity.showUserRedpaper(activity.userRedpaper);
        }
    }

    @Override
    public void onShowUsers() {
        activity.onCountdownEnd(activity.redpaperId);
    }

}
