/*
 * Reports the outcome of a phone withdrawal submitted through WithdrawMoneyPhoneTask to
 * FareWithdrawActivity. Both outcomes show a toast and hide loadingView. Success also sets
 * RESULT_OK, passes the selected amount to onWithdrawAmount and finishes the activity, while
 * failure leaves the activity open.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPWithdrawOrder;
import com.lordarex.rpaccount.account.task2.WithdrawMoneyPhoneTask;

class FareWithdrawOrderCallback extends WithdrawMoneyPhoneTask {

    final FareWithdrawActivity activity;

    FareWithdrawOrderCallback(FareWithdrawActivity a, MartianActivity ma) {
        super(ma);
        activity = a;
    }


    @Override
    public void onSuccess(Object result) {
        handleWithdrawSuccess((RPWithdrawOrder) result);
    }

    @Override
    protected void onError2(ErrorResult error) {
        activity.showLongToast("提现失败：" + error.toString());

        activity.loadingView.setVisibility(View.GONE);

    }

    public void handleWithdrawSuccess(RPWithdrawOrder order) {
        activity.showLongToast("提现申请成功");

        activity.loadingView.setVisibility(View.GONE);

        // The result is set before finish() so the calling activity receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);

        // getSelectedAmount() must be non-null here; only its intValue() is reported.
        activity.onWithdrawAmount(activity.getSelectedAmount().intValue());
        activity.finish();
    }

    @Override
    protected void showLoading(boolean loading) {

    }

}
