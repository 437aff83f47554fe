/*
 * Takes one page of money-detail entries for MoneyDetailListFragment and appends it to the
 * fragment's GrabUserAdapter, creating the adapter on the first page. Instead of a page counter,
 * it writes the vrid of the page's last entry into fragment.vrid. A null or empty page, or one
 * with fewer than 10 entries, sets allLoaded.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.adapter.GrabUserAdapter;
import com.lordarex.rpaccount.account.response.RPGrabUserList;
import com.lordarex.rpaccount.account.task2.MTGetMoneyDetailListTask;

class MoneyDetailListCallback extends MTGetMoneyDetailListTask{
    final MoneyDetailListFragment fragment;

    MoneyDetailListCallback(MoneyDetailListFragment m, MartianActivity activity){
        super(activity);
        fragment = m;
    }

    @Override
    public void onSuccess(Object result) {
        handleGrabUserList((RPGrabUserList) result);
    }

    public void handleGrabUserList(RPGrabUserList list) {
        // Replies after the activity is gone or finishing are dropped without touching the views.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if(list!=null&&list.getRpGrabUsers().size()!=0){
            if(list.getRpGrabUsers().size()<10){
                fragment.allLoaded = true;
            }
            // Example: a page whose last entry has vrid 42 leaves fragment.vrid at 42.
            fragment.vrid = list.getRpGrabUsers().get(list.getRpGrabUsers().size()-1).getVrid();;
            if(fragment.adapter==null){
                fragment.adapter = new GrabUserAdapter(fragment.getContext(), list.getRpGrabUsers());
                fragment.getListView().setAdapter(fragment.adapter);
            } else {
                fragment.adapter.addUsers(list.getRpGrabUsers());
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.stopLoading();
        } else {
            // An empty or null page sets allLoaded but does not call stopLoading here.
            fragment.allLoaded = true;
        }
    }

    @Override
    protected void onError2(ErrorResult error) {
        fragment.showMessage(error+"");
        fragment.stopLoading();
    }

    @Override
    protected void showLoading(boolean disableInputs) {
        fragment.stopLoading();
    }
}
