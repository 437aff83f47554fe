package com.lordarex.rpaccount.account.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Receives item clicks on the by-money rank list, registered by AccountRankFragment.onStart, and
 * compares the clicked position with the row count of the fragment's rankAdapter.
 */
class RankItemClickListener3 implements AdapterView.OnItemClickListener {
    /**
     * Kept so the handler can read the fragment's current rankAdapter, which stays null until the
     * first non-empty page arrives.
     */
    final AccountRankFragment fragment;

     RankItemClickListener3(AccountRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= fragment.rankAdapter.getCount()) {
        }
    }
}
