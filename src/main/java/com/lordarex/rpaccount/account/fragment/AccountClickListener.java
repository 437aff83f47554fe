/*
 * Forwards every click on the view it is attached to, whatever the view, to the fragment's custom
 * recharge display.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;

class AccountClickListener implements View.OnClickListener {
    final AppTaskListFragment fragment;

    AccountClickListener(AppTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showCustomRecharge();
    }
}
