/*
 * Item click listener for the rank list that returns at once for any position at or past the
 * adapter's count, such as the footer; rows within range have no action either.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;
import android.widget.AdapterView;

class RankItemClickListener2 implements AdapterView.OnItemClickListener {
    final GrabRankFragment fragment;

    RankItemClickListener2(GrabRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= fragment.adapter.getCount()) {
            return;
        }
    }
}
