/*
 * Click handler that reloads the withdraw-order list by calling refresh on the fragment it was
 * built with.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;

class WithdrawOrderReloadListener implements  View.OnClickListener{
    final WithdrawOrderListFragment fragment;

    WithdrawOrderReloadListener(WithdrawOrderListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refresh();
    }
}
