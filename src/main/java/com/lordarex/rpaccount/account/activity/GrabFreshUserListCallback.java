/*
 * Appends one page from FreshGrabbedUsersTask to GrabFreshUserListActivity's list. A successful
 * load hides loadingView, fills the adapter, refreshes the grab info, advances page and updates
 * the footer. allLoaded is set when a page is empty or holds fewer than ten users. Loading changes
 * and errors only update the footer.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.adapter.RedpaperUserAdapter;
import com.lordarex.rpaccount.account.response.GrabFreshUserList;
import com.lordarex.rpaccount.account.task.FreshGrabbedUsersTask;

class GrabFreshUserListCallback extends FreshGrabbedUsersTask {

    final GrabFreshUserListActivity activity;

    GrabFreshUserListCallback(GrabFreshUserListActivity a) {
        super();
        activity = a;
    }

    @Override
    public void onSuccess(Object result) {
        showGrabUsers((GrabFreshUserList) result);
    }

    public void showGrabUsers(GrabFreshUserList users) {

        activity.loadingView.setVisibility(View.GONE);

        boolean hasData = users != null && users.getGrabUsers().size() != 0 ? true : false;

        // An empty or null result marks the list complete but does not advance page or refresh the
        // footer here.
        if (!hasData) {
            activity.allLoaded = true;
            return;
        }

        // fewer than a full page means there is nothing more to load
        if (users.getGrabUsers().size() < 10) {
            activity.allLoaded = true;
        }

        // The first non-empty page creates and attaches the adapter, and later pages append to it,
        // so rows build up across pages. For example, a last page of 7 users sets allLoaded and is
        // still appended.
        if (activity.userAdapter == null) {
            activity.userAdapter = new RedpaperUserAdapter(activity, users.getGrabUsers());
            activity.userListView.setAdapter(activity.userAdapter);
        } else {
            activity.userAdapter.addUsers(users.getGrabUsers());
        }

        activity.showGrabInfo(activity.coins, users);

        activity.userAdapter.notifyDataSetChanged();

        // page advances only after a non-empty result, so a failed load leaves the same page to be
        // requested again.
        activity.page++;

        activity.updateFooter();
    }

    @Override
    protected void showLoading(boolean loading) {
        activity.updateFooter();
    }

    @Override
    public void onError(ErrorResult error) {
        activity.updateFooter();
    }

}
