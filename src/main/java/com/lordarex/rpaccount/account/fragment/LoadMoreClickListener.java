/*
 * Footer click handler for WeeklyRankFragment that reloads through its refresh method.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final WeeklyRankFragment fragment;

    LoadMoreClickListener(WeeklyRankFragment weeklyRankFragment) {

        fragment = weeklyRankFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refresh();
    }
}
