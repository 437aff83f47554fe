/*
 * Click handler that just calls showRecharge on the AppTaskListFragment it was built with.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final AppTaskListFragment fragment;

    RetryClickListener(AppTaskListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showRecharge();
    }
}
