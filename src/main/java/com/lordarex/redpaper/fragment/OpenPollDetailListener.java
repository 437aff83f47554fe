/*
 * Opens the poll detail screen for the fragment's current pollRedpaper and passes its vrid in the
 * bundle under INTENT_VRID.
 */
package com.lordarex.redpaper.fragment;

import android.os.Bundle;
import android.view.View;

import com.lordarex.redpaper.activity.virtual.WXVirtualRedpaperPollDetailActivity;

class OpenPollDetailListener implements View.OnClickListener {
    final AlihbFragment2 fragment;

    OpenPollDetailListener(AlihbFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // The field is read at click time, so the screen opens for the latest poll set on the
        // fragment, and a click while it is null does nothing.
        if (this.fragment.pollRedpaper != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("INTENT_VRID", this.fragment.pollRedpaper.getVrid());
            this.fragment.getMartianActivity().launchActivityWithBundle(WXVirtualRedpaperPollDetailActivity.class, bundle);
        }
    }
}
