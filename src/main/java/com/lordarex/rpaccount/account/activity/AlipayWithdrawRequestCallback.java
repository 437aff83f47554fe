/*
 * Handles the result of an Alipay withdrawal by overriding the hooks of WithdrawMoneyAlipayTask
 * for AlipayWithdrawActivity. Both outcomes hide the activity's loadingView. Success reports the
 * selected amount and closes the screen with RESULT_OK. Failure shows the error text and leaves
 * the screen open.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPWithdrawOrder;
import com.lordarex.rpaccount.account.task2.WithdrawMoneyAlipayTask;

class AlipayWithdrawRequestCallback extends WithdrawMoneyAlipayTask {

	final AlipayWithdrawActivity activity;
	
	AlipayWithdrawRequestCallback(AlipayWithdrawActivity activity, MartianActivity ma) {
		super(ma);
		this.activity = activity;
	}
	
	/**
	 * Empty. Loading is shown through the activity's loadingView, which the success and error
	 * paths hide.
	 */
	@Override
	protected void showLoading(boolean show) {
	}
	
	@Override
	public void onSuccess(Object result) {

		onWithdrawSucceeded((RPWithdrawOrder) result);
	}

	@Override
	protected void onError2(ErrorResult error) {
		activity.showLongToast("提现失败：" + error.toString());
		activity.loadingView.setVisibility(View.GONE);
	}
	
	public void onWithdrawSucceeded(RPWithdrawOrder order) {
		activity.showLongToast("提现申请成功");
		activity.loadingView.setVisibility(View.GONE);
		// setResult is called before finish so that RESULT_OK reaches the caller.
		activity.setResult(Activity.RESULT_OK);
		activity.onWithdrawAmount(activity.getSelectedAmount());
		activity.finish();
	}
	
}
