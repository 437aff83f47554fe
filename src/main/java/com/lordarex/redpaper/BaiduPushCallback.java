/*
 * Binds a push token on behalf of AlihbMainActivity. Success casts the result to BDPushToken and
 * passes it to handlePushToken, which does nothing. Errors and loading changes are ignored as
 * well.
 */
package com.lordarex.redpaper;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.BDPushToken;
import com.lordarex.rpaccount.account.task2.BindBDPushTokenTask;

class BaiduPushCallback extends BindBDPushTokenTask {

	final AlihbMainActivity activity;
	
	BaiduPushCallback(AlihbMainActivity activity, MartianActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		handlePushToken((BDPushToken) result);
	}

	@Override
	protected void onError2(ErrorResult errorResult) {
	}

	@Override
	protected void showLoading(boolean isLoading) {
	}

    /**
     * Empty, so a bound token leaves the activity unchanged.
     */
    public void handlePushToken(BDPushToken pushToken) {
    }

}
