/*
 * Click handler that passes a tap on the result popup's users link to the grab callback's
 * onShowUsers.
 */
package com.lordarex.rpaccount.account.grab;

import android.view.View;

final class UsersClickListener implements View.OnClickListener {
    final GrabPopup.GrabCallback callback;

    UsersClickListener(GrabPopup.GrabCallback callback) {
        super();
        this.callback = callback;
    }

    public void onClick(View v) {
        callback.onShowUsers();
    }
}
