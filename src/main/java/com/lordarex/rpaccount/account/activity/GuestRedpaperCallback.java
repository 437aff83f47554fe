/*
 * Share callback for VirtualGuestRedpaperActivity. Start, error and cancel events are ignored, and
 * only a successful share calls markShared on the activity.
 */
package com.lordarex.rpaccount.account.activity;

import com.maritan.libweixin.WeixinShareManager;

class GuestRedpaperCallback implements WeixinShareManager.ShareCallback {

    final VirtualGuestRedpaperActivity activity;

    GuestRedpaperCallback(VirtualGuestRedpaperActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onShareStart() {

    }

    @Override
    public void onShareError(String name) {

    }

    @Override
    public void onShareCancelled() {

    }

    @Override
    public void onShareSuccess() {
        activity.markShared();

    }

}
