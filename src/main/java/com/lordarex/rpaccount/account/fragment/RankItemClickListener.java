/*
 * Item-click handler for the weekly rank list that returns on positions at or past rankAdapter's
 * count and takes no other action.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;
import android.widget.AdapterView;

class RankItemClickListener implements AdapterView.OnItemClickListener {
    final WeeklyRankFragment fragment;

    RankItemClickListener(WeeklyRankFragment weeklyRankFragment) {

        fragment = weeklyRankFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (position >= fragment.rankAdapter.getCount()) {
            return;
        }
    }
}
