/*
 * Submit handler for PopupLoginActivity. Text in the input is parsed as a numeric id and passed to
 * loginWithId; a missing or empty input starts an anonymous login instead. Each path receives a
 * callback that holds this listener and uses it to reach the activity, manager and progress bar.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.lordarex.rpaccount.account.AccountManager;
import com.ta.utdid2.android.utils.StringUtils;

class PopupLoginSubmitListener implements View.OnClickListener {

    final PopupLoginActivity activity;

    final AccountManager account;

    final EditText input;

    final ProgressBar progressBar;


    PopupLoginSubmitListener(PopupLoginActivity a, AccountManager acc, EditText et, ProgressBar bar) {
        activity = a;
        account = acc;
        input = et;
        progressBar = bar;
    }

    @Override
    public void onClick(View v) {
        // If no AccountManager was supplied, the click does nothing.
        if (account != null) {

            if (input != null && !StringUtils.isEmpty(input.getText().toString())) {
                // Non-numeric or out-of-range text, e.g. "12a", is rejected and no login
                // is attempted.
                Long rpid = null;
                try {
                    rpid = Long.parseLong(input.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }

                // For example, the input "123" logs in with id 123.
                account.loginWithId(new PopupLoginIdResultCallback(this), rpid);
            } else {
                // This branch also runs when the input view itself is null.
                account.loginAnonymous(new PopupLoginAnonymousResultCallback(this));
            }
        }
    }

}
