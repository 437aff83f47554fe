package com.lordarex.redpaper;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.MiPushToken;
import com.lordarex.rpaccount.account.task2.BindMiPushTokenTask;

/**
 * Binds a push token on behalf of AlihbMainActivity. Success casts the result to MiPushToken and
 * passes it to handleMiPushToken, which does nothing. Loading changes and errors are ignored too.
 */
class MiPushCallback extends BindMiPushTokenTask {

	final AlihbMainActivity activity;
	
	MiPushCallback(AlihbMainActivity activity, MartianActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		handleMiPushToken((MiPushToken) result);
	}

	@Override
	protected void showLoading(boolean isLoading) {
	}

    /**
     * Empty, so a bound token leaves AlihbMainActivity unchanged.
     */
    public void handleMiPushToken(MiPushToken pushToken) {
    }

	@Override
	protected void onError2(ErrorResult errorResult) {
	}

}
