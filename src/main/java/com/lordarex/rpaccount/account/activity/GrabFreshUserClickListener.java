/*
 * Click handler that asks GrabFreshUserListActivity to load its next page of users.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

class GrabFreshUserClickListener implements View.OnClickListener {

    final GrabFreshUserListActivity activity;

    GrabFreshUserClickListener(GrabFreshUserListActivity a) {
        activity = a;
    }


    @Override
    public void onClick(View v) {
        activity.loadNextPage();
    }

}
