/*
 * Item-click handler for the money detail list that returns on positions at or past the adapter's
 * count, such as the footer row, and takes no other action.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;
import android.widget.AdapterView;

class MoneyDetailItemClickListener implements AdapterView.OnItemClickListener {
    final MoneyDetailListFragment fragment;

    MoneyDetailItemClickListener(MoneyDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (position >= fragment.adapter.getCount()) {
            return;
        }
    }
}
