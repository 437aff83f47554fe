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
  protected void onErrorResult(ErrorResult errorResult) {
    activity.loadingView.setVisibility(View.GONE);
    activity.showLongToast(errorResult + "");
    activity.onLoadingFinished();
  }

  /**
   * Only signals onLoadingFinished, whatever the loading flag is.
   */
  @Override
  protected void showLoading(boolean loading) {
    activity.onLoadingFinished();
  }

  public void showGrabUsers(RPGrabUserList rpGrabUserList) {
    activity.loadingView.setVisibility(View.GONE);
    // An empty page returns before pageIndex advances or onLoadingFinished runs.
    if (rpGrabUserList == null || rpGrabUserList.getRpGrabUsers().size() == 0) {
      activity.noMoreData = true;
      return;
    }
    // A page of fewer than 10 entries is taken as the last one.
    if (rpGrabUserList.getRpGrabUsers().size() < 10) {
      activity.noMoreData = true;
    }

    // The first page creates and attaches the adapter. Later pages append to it.
    if (activity.grabUserAdapter == null) {
      activity.grabUserAdapter = new GrabUserAdapter(activity, rpGrabUserList.getRpGrabUsers());
      activity.listView.setAdapter(activity.grabUserAdapter);
    } else {
      activity.grabUserAdapter.addUsers(rpGrabUserList.getRpGrabUsers());
    }
    activity.grabUserAdapter.notifyDataSetChanged();
    activity.pageIndex++;
    activity.onLoadingFinished();
  }
}
