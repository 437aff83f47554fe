/*
 * Receives one page of withdraw orders and appends it to the activity's list. The first page
 * creates the WithdrawOrderAdapter and later pages are added to it. It writes allLoaded,
 * currentPage, withdrawAdapter and the footer directly on the activity, so the paging state lives
 * there. Errors and loading state are ignored.
 */
package com.lordarex.redpaper.activity.virtual;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.adapter.WithdrawOrderAdapter;
import com.lordarex.rpaccount.account.response.RPWithdrawOrderList;
import com.lordarex.rpaccount.account.task2.MTGetWithdrawOrdersTask;

class MoneyDetailOrderListCallback extends MTGetWithdrawOrdersTask {

  final AccountMoneyDetailActivity activity;

  MoneyDetailOrderListCallback(AccountMoneyDetailActivity activity, MartianActivity ma) {
    super(ma);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object data) {
    RPWithdrawOrderList result = (RPWithdrawOrderList) data;
    handleOrderList(result);
  }

  @Override
  protected void showLoading(boolean flag) {
  }

  @Override
  protected void onError2(ErrorResult errorResult) {
  }

  public void handleOrderList(RPWithdrawOrderList result) {
    // A null or empty page marks the list complete and refreshes the footer without advancing
    // currentPage.
    if (result == null || result.getWithdrawOrders().size() == 0) {
      activity.allLoaded = true;
      activity.updateFooterText();
    } else {
      // Fewer than a full page means there is nothing more to load
      if (result.getWithdrawOrders().size() < 10) {
        activity.allLoaded = true;
      }
      if (activity.withdrawAdapter == null) {
        activity.withdrawAdapter = new WithdrawOrderAdapter(activity, result.getWithdrawOrders());
        activity.orderListView.setAdapter(activity.withdrawAdapter);
      } else {
        activity.withdrawAdapter.addOrders(result.getWithdrawOrders());
      }
      activity.withdrawAdapter.notifyDataSetChanged();
      // currentPage advances only for a non-empty page. For example, a page of 7 orders is shown,
      // bumps currentPage and also sets allLoaded.
      activity.currentPage++;
      activity.updateFooterText();
    }
  }
}
