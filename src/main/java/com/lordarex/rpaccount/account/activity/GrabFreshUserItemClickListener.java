/*
 * Item click handler for the user list. It compares the clicked position with the adapter's item
 * count and takes no further action in either case.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.AdapterView;

class GrabFreshUserItemClickListener implements AdapterView.OnItemClickListener {

    final GrabFreshUserListActivity activity;

    GrabFreshUserItemClickListener(GrabFreshUserListActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position;

        if (index >= activity.userAdapter.getCount()) {
            return;
        }
    }

}
