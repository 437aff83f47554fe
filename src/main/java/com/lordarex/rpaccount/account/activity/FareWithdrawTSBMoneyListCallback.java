/*
 * Handles the withdrawable amount list from WithdrawMoneyListTask for FareWithdrawwithTSBActivity.
 * A non-empty list is stored in withdrawMoneyList and passed to showMoneyList. A failure toasts
 * the error and closes the activity.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPWithdrawMoneyList;
import com.lordarex.rpaccount.account.task.WithdrawMoneyListTask;

class FareWithdrawTSBMoneyListCallback extends WithdrawMoneyListTask {

    final FareWithdrawwithTSBActivity activity;

    FareWithdrawTSBMoneyListCallback(FareWithdrawwithTSBActivity a, MartianActivity ma) {
        super(ma);
        activity = a;
    }

    @Override
    public void onSuccess(Object result) {
        handleMoneyList((RPWithdrawMoneyList) result);
    }

    public void handleMoneyList(RPWithdrawMoneyList moneyList) {
        // A null, missing or empty list is ignored, so withdrawMoneyList keeps its earlier value
        // and nothing is shown.
        if (moneyList == null || moneyList.getMoneyList() == null || moneyList.getMoneyList().size() == 0) {
            return;
        }

        activity.withdrawMoneyList = moneyList;
        activity.showMoneyList(moneyList);
    }


    @Override
    protected void onError2(ErrorResult error) {
        activity.showLongToast("获取提现信息失败：" + error.toString());

        activity.finish();
    }

    @Override
    protected void showLoading(boolean loading) {
    }
}
