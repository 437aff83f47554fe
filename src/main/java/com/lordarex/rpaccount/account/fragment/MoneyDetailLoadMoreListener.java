/*
 * Footer click handler that asks MoneyDetailListFragment for its next load through refresh.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;

class MoneyDetailLoadMoreListener implements View.OnClickListener {
    final MoneyDetailListFragment fragment;

    MoneyDetailLoadMoreListener(MoneyDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refresh();
    }
}
