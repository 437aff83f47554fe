/*
 * Loads the overall money ranking and shows its top three users in AlihbFragment's rank panel
 * under the label "总榜", with the user's own rank when it is positive. Loading and errors leave the
 * screen unchanged.
 */
package com.lordarex.redpaper.fragment;

import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.response.RPUserAccountList;
import com.lordarex.rpaccount.account.task.AccountByMoneyTask;

class TotalRankCallback extends AccountByMoneyTask {
  final AlihbFragment fragment;

  TotalRankCallback(AlihbFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Object result) {
    RPUserAccountList rankUsers = (RPUserAccountList) result;
    showTotalRank(rankUsers);
  }

  @Override
  protected void showLoading(boolean loading) {
  }

  @Override
  public void onError(ErrorResult error) {

  }

  /**
   * A missing list, or one with fewer than three users, leaves the panel untouched. A rank of 0 or
   * less leaves my rank text's visibility as it was. Slots 0, 1 and 2 receive users 0, 1 and 2.
   */
  public void showTotalRank(RPUserAccountList list) {
    if (list == null || list.getRankUsers() == null
            || list.getRankUsers().size() < 3) {
      return;
    }

    fragment.grabRankView.setVisibility(View.VISIBLE);
    fragment.tipsText.setText("总榜");

    if (list.getRank() > 0) {
      /**
       * 如果用户名次大于0
       */
      fragment.myRankText.setVisibility(View.VISIBLE);
      fragment.myRankText.setText("我的名次： " + list.getRank());
    }

    int index = 0;
    fragment.setRankUser(index, list.getRankUsers().get(index));
    index = 1;
    fragment.setRankUser(index, list.getRankUsers().get(index));
    index = 2;
    fragment.setRankUser(index, list.getRankUsers().get(index));
  }
}
