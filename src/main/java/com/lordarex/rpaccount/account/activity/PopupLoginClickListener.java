/*
 * Click handler that starts AccountManager's interactive login for PopupLoginActivity. It passes
 * itself to PopupLoginResultCallback so that callback can reach the activity, manager and progress
 * bar.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.ProgressBar;

import com.lordarex.rpaccount.account.AccountManager;

class PopupLoginClickListener implements View.OnClickListener {

    final PopupLoginActivity activity;

    final AccountManager account;

    final ProgressBar progressBar;

    PopupLoginClickListener(PopupLoginActivity a, AccountManager acc, ProgressBar bar) {
        activity = a;
        account = acc;
        progressBar = bar;
    }


    @Override
    public void onClick(View v) {
        // If no AccountManager was supplied, the click does nothing.
        if (account != null) {
            account.login(activity, new PopupLoginResultCallback(this));
        }
    }

}
