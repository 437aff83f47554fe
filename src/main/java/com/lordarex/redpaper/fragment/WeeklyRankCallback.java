/*
 * Loads the weekly grab ranking and shows its top three users in AlihbFragment's rank panel under
 * the label "周榜", plus the user's own rank when it is positive. When the weekly list is too short,
 * it calls fragment.loadAccountList instead.
 */
package com.lordarex.redpaper.fragment;

import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.response.RPGrabRankUserWeeklyList;
import com.lordarex.rpaccount.account.task.WeeklyRankUsersTask;

class WeeklyRankCallback extends WeeklyRankUsersTask {

  final AlihbFragment fragment;

  WeeklyRankCallback(AlihbFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Object result) {
    RPGrabRankUserWeeklyList weeklyList = (RPGrabRankUserWeeklyList) result;
    showWeeklyRank(weeklyList);
  }

  @Override
  protected void showLoading(boolean loading) {

  }

  @Override
  public void onError(ErrorResult error) {

  }

  public void showWeeklyRank(RPGrabRankUserWeeklyList list) {
    // A missing list, or one with fewer than three users, triggers the fallback and returns before
    // the panel is touched. Otherwise only the first three users are shown, in slots 0 to 2, and a
    // rank of 0 or less leaves my rank text as it was.
    if (list == null || list.getWeeklyRankUsers() == null
            || list.getWeeklyRankUsers().size() < 3) {
      fragment.loadAccountList();
      return;
    }

    fragment.grabRankView.setVisibility(View.VISIBLE);
    fragment.tipsText.setText("周榜");

    if (list.getRank() > 0) {
      /**
       * 如果用户名次大于0
       */
      fragment.myRankText.setVisibility(View.VISIBLE);
      fragment.myRankText.setText("我的名次： " + list.getRank());
    }
    int index = 0;
    fragment.setRankUser(index, list.getWeeklyRankUsers().get(index));
    index = 1;
    fragment.setRankUser(index, list.getWeeklyRankUsers().get(index));
    index = 2;
    fragment.setRankUser(index, list.getWeeklyRankUsers().get(index));
  }
}
