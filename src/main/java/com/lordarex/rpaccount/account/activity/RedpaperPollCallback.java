/*
 * Fetches the poll's virtual redpaper, writes the expected payout line to personsText and, when
 * the reported total has grown, animates moneyText through postMoneyStep. A failed request or an
 * unchanged total re-posts timerTask on timerHandler after 10 s, so polling continues.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPUserVirtualRedpaper;
import com.lordarex.rpaccount.account.task2.MTGetVirtualRedpaperTask;

class RedpaperPollCallback extends MTGetVirtualRedpaperTask {
  final RedpaperPollDetailActivity activity;
  RedpaperPollCallback(RedpaperPollDetailActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    showPollRedpaper((RPUserVirtualRedpaper) result);
  }

  @Override
  protected void onError2(ErrorResult errorResult) {
    activity.timerHandler.postDelayed(activity.timerTask, 10000);
  }

  @Override
  protected void showLoading(boolean loading) {
  }

  public void showPollRedpaper(RPUserVirtualRedpaper userRP) {
    if (userRP == null || userRP.getRedpaper() == null) {
      return;
    }
    if (!userRP.getRedpaper().getShowJoinHint()) {
      // Money values are divided by 100 before the 元 suffix, and integer division truncates, so
      // 1999 shows as 19.
      activity.personsText.setText("本轮预计发放" + (userRP.getRedpaper().getMoney() / 100) + "元，" +
              "红包金额持续上涨中");
    } else {
      activity.personsText.setText("本轮预计发放" + (userRP.getRedpaper().getMoney() / 100) + "元, " +
              userRP.getRedpaper().getnTotalCount() + "人参与共" +
              userRP.getRedpaper().getnPersons() + "个红包");
    }
    // Example: getnTotalMoney 2500 with totalMoneyYuan 20 gives 5, so stepping starts from 20 and
    // totalMoneyYuan becomes 25 after the call.
    int changeMoney = (userRP.getRedpaper().getnTotalMoney() / 100) - activity.totalMoneyYuan;
    if (changeMoney > 0) {
      activity.postMoneyStep(activity.totalMoneyYuan, changeMoney, 1);
      activity.totalMoneyYuan = userRP.getRedpaper().getnTotalMoney() / 100;
    } else {
      activity.timerHandler.postDelayed(activity.timerTask, 10000);
    }
  }
}
