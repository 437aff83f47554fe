/*
 * Click handler that passes a tap to the grab callback's onShowUsers. GrabPopup attaches it to the
 * users link of the popup that opens a packet by id.
 */
package com.lordarex.rpaccount.account.grab;

import android.view.View;

final class GrabClickListener implements View.OnClickListener {
    final GrabPopup.GrabCallback callback;

    GrabClickListener(GrabPopup.GrabCallback callback) {
        super();
        this.callback = callback;
    }

    public void onClick(View v) {
        callback.onShowUsers();
    }
}
