/*
 * Loads one page of grab users into RedpaperUsersListActivity. The first non-empty page creates a
 * GrabUserAdapter and attaches it to usersListView, and later pages are appended to it. page
 * counts the loaded pages and allLoaded marks the end of the list. On error the hint is hidden,
 * the error is toasted and the footer is refreshed.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.adapter.GrabUserAdapter;
import com.lordarex.rpaccount.account.response.RPGrabUserList;
import com.lordarex.rpaccount.account.task2.MTGetGrabedUsersTask;

class RedpaperUsersListCallback extends MTGetGrabedUsersTask {
  final RedpaperUsersListActivity activity;
  RedpaperUsersListCallback(RedpaperUsersListActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    showGrabUsers((RPGrabUserList) result);
  }

  @Override
  protected void onError2(ErrorResult errorResult) {
    activity.loadingHint.setVisibility(View.GONE);
    activity.showLongToast(errorResult + "");
    activity.updateFooter();
  }

  /**
   * Only signals updateFooter, whatever the loading flag is.
   */
  @Override
  protected void showLoading(boolean loading) {
    activity.updateFooter();
  }

  public void showGrabUsers(RPGrabUserList rpGrabUserList) {
    activity.loadingHint.setVisibility(View.GONE);
    // An empty page returns before page advances or updateFooter runs.
    if (rpGrabUserList == null || rpGrabUserList.getRpGrabUsers().size() == 0) {
      activity.allLoaded = true;
      return;
    }
    // A page shorter than 10 is taken as the last one. For example, 7 users are still added and
    // page advances, but allLoaded becomes true.
    if (rpGrabUserList.getRpGrabUsers().size() < 10) {
      activity.allLoaded = true;
    }

    if (activity.adapter == null) {
      activity.adapter = new GrabUserAdapter(activity, rpGrabUserList.getRpGrabUsers());
      activity.usersListView.setAdapter(activity.adapter);
    } else {
      activity.adapter.addUsers(rpGrabUserList.getRpGrabUsers());
    }
    activity.adapter.notifyDataSetChanged();
    // page advances only after users were added, never on an empty page or an error.
    activity.page++;
    activity.updateFooter();
  }
}
