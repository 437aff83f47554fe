/*
 * Loads recent withdraw orders and turns each into a line with the nickname and the formatted
 * amount. It then sets the lines on the fragment's tips switcher and starts a new RollingTextView
 * on it. A null or empty list leaves the switcher unchanged, and errors are ignored.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.response.RPWithdrawOrder;
import com.lordarex.rpaccount.account.response.RPWithdrawOrderList;
import com.lordarex.rpaccount.account.task.WithdrawOrdersTask;
import com.lordarex.rpaccount.account.ui.RollingTextView;
import com.ta.utdid2.android.utils.StringUtils;

class WithdrawOrderCallback extends WithdrawOrdersTask {

  final AlihbFragment fragment;

  WithdrawOrderCallback(AlihbFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Object result) {
    RPWithdrawOrderList list = (RPWithdrawOrderList) result;
    showWithdrawOrders(list);
  }

  @Override
  protected void showLoading(boolean loading) {

  }

  @Override
  public void onError(ErrorResult error) {

  }

  public void showWithdrawOrders(RPWithdrawOrderList list) {
    if (list == null || list.getWithdrawOrders().size() == 0) {
      return;
    }

    // The array has one slot per order. A null order stops the loop and an empty nickname skips
    // its order, so those slots stay null.
    String[] texts = new String[list.getWithdrawOrders().size()];
    for (int i = 0; i < list.getWithdrawOrders().size(); i++) {
      RPWithdrawOrder order = list.getWithdrawOrders().get(i);
      if(order == null){
        break;
      }
      if (StringUtils.isEmpty(order.getNickname())) {
        continue;
      }
      texts[i] = "     " + order.getNickname() + " 成功提现了" + MoneyFormat.format(order.getMoney()) + "元" + "  点击查看>";
    }

    fragment.tipsSwitcher.setTexts(texts);
    RollingTextView rt = new RollingTextView(fragment.tipsSwitcher, 5000);
    rt.start();

  }
}
