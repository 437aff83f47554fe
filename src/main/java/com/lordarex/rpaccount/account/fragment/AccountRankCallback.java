/*
 * Receives the result of the by-money rank request that AccountRankFragment starts and writes it
 * straight into that fragment's package-private state. On success it marks the end of the data
 * when a page is empty or holds under ten users. On the first page it builds the top-three header
 * and the adapter; on later pages it appends rows. It then advances page and ends loading. On
 * error it shows the error text and ends loading.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.response.RPUserAccountList;
import com.lordarex.rpaccount.account.task.AccountByMoneyTask;
import com.lordarex.rpaccount.account.adapter.GrabRankListAdapter;

class AccountRankCallback extends AccountByMoneyTask {

    final AccountRankFragment fragment;

     AccountRankCallback(AccountRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        // The task hands back an untyped result; any value that is not an RPUserAccountList throws
        // ClassCastException here.
        onAccountListLoaded((RPUserAccountList) obj);
    }

    public void onAccountListLoaded(RPUserAccountList list) {
        // Once the host activity is gone or finishing, no view is touched, and stopLoading is not
        // called on this path either.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        // A missing or empty page ends paging; if no adapter exists yet, stopLoading then hides
        // the footer.
        if (list == null || list.getRankUsers() == null || list.getRankUsers().size() == 0) {
            fragment.allLoaded = true;
            fragment.stopLoading();
            return;
        }

        // A short page is taken as the last one but is still shown: 7 users set allLoaded, while
        // exactly 10 leave paging open.
        if (list.getRankUsers().size() < 10) {
            fragment.allLoaded = true;
        }


        if (fragment.rankAdapter == null) {
            // The header is built before setAdapter, which older ListView versions require for
            // header views.
            fragment.showTopThree(fragment.getMartianActivity().getLayoutInflater(),list.getRank(), list.getRankUsers());
            if (list.getRankUsers() != null && list.getRankUsers().size() >= 3) {
                // the first three users are shown in the header instead of the list
                list.getRankUsers().remove(0);
                // Removing index 0 three times drops the former first three entries: 10 users
                // leave 7 rows, formerly entries 3 to 9.
                list.getRankUsers().remove(0);
                list.getRankUsers().remove(0);
                fragment.rankAdapter = new GrabRankListAdapter(fragment.getContext(), list.getRankUsers(), true);
            } else {
                fragment.rankAdapter = new GrabRankListAdapter(fragment.getContext(), list.getRankUsers(), false);
            }
            fragment.getListView().setAdapter(fragment.rankAdapter);
        } else {
            fragment.rankAdapter.addUsers(list.getRankUsers());
        }

        fragment.rankAdapter.notifyDataSetChanged();

        // page advances only after a non-empty page, so an empty or failed response makes the next
        // footer tap ask for the same page.
        fragment.page++;

        fragment.stopLoading();
    }

    @Override
    public void onError(ErrorResult result) {
        fragment.showMessage("" + result);
        fragment.stopLoading();
    }

   @Override
   protected void showLoading(boolean force) {
       // Any loading request from the task ends the fragment's loading state instead, whatever
       // force is.
       fragment.stopLoading();
    }
}
