/*
 * Click handler that opens AlihbActivity through the host activity of the AlihbFragment2 it was
 * built with.
 */
package com.lordarex.redpaper.fragment;

import android.view.View;

import com.lordarex.redpaper.AlihbActivity;

class AlihbClickListener implements View.OnClickListener{
    final AlihbFragment2 fragment;

    AlihbClickListener(AlihbFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getMartianActivity().launchActivity(AlihbActivity.class);
    }
}
