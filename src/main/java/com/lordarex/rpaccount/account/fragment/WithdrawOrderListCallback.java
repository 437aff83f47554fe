/*
 * Takes one page of withdraw orders for WithdrawOrderListFragment and appends it to the fragment's
 * WithdrawOrderUserAdapter, creating the adapter on the first page. It also advances the
 * fragment's page counter. A null or empty page, or one with fewer than 10 orders, sets allLoaded.
 * Unlike the other list callbacks here, the empty case also stops loading.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.adapter.WithdrawOrderUserAdapter;
import com.lordarex.rpaccount.account.response.RPWithdrawOrderList;
import com.lordarex.rpaccount.account.task.WithdrawOrdersTask;

class WithdrawOrderListCallback extends WithdrawOrdersTask{
    final WithdrawOrderListFragment fragment;

    WithdrawOrderListCallback(WithdrawOrderListFragment w){
        fragment = w;
    }

    @Override
    public void onSuccess(Object result) {
        handleWithdrawOrders((RPWithdrawOrderList) result);
    }

    public void handleWithdrawOrders(RPWithdrawOrderList list) {
        // Replies after the activity is gone or finishing are dropped without touching the views.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (list != null && list.getWithdrawOrders().size() != 0) {
            // Example: a page of 4 orders sets allLoaded, while a full page of 10 leaves it unset
            // until a later short or empty page.
            if (list.getWithdrawOrders().size() < 10) {
                fragment.allLoaded = true;
            }

            if (fragment.adapter == null) {
                fragment.adapter = new WithdrawOrderUserAdapter(fragment.getContext(), list.getWithdrawOrders());
                fragment.getListView().setAdapter(fragment.adapter);
            } else {
                fragment.adapter.addOrders(list.getWithdrawOrders());
            }
            fragment.adapter.notifyDataSetChanged();
            // page moves forward only on a non-empty page, so after an error the same page is
            // asked for again.
            fragment.page++;
            fragment.stopLoading();
        } else {
            fragment.allLoaded = true;
            fragment.stopLoading();
        }

    }

    @Override
    public void onError(ErrorResult error) {
        fragment.showMessage(error+"");
        fragment.stopLoading();
    }

    @Override
    protected void showLoading(boolean disableInputs) {
        // Every loading signal from the task stops the fragment's indicator.
        fragment.stopLoading();
    }
}
