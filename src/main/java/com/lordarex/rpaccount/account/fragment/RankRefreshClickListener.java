/*
 * Footer click handler: each click calls the rank fragment's refresh, which requests the next
 * page.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;

class RankRefreshClickListener implements View.OnClickListener {
    final GrabRankFragment fragment;

    RankRefreshClickListener(GrabRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refresh();
    }
}
