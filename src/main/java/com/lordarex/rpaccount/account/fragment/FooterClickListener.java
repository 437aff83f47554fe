/*
 * Footer click handler: each tap calls the fragment's refresh, which requests the current page.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final AccountRankFragment fragment;

     FooterClickListener(AccountRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.refresh();
    }
}
