/*
 * Base for tasks that must carry the signed-in user's uid and token. Before either execute path
 * runs, the credentials are copied from the account manager into the params. A missing login
 * short-circuits to a login redirect carrying code 205, and server errors with the same code take
 * that redirect too. Every other error goes to the subclass's onError2.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libcomm.result.Result;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountInfo;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.grab.LoginPopup;
import com.lordarex.rpaccount.account.request.auth.RPAuthParams;
import com.lordarex.rpaccount.account.task.ResponseParser;
import com.lordarex.rpaccount.account.task.RPAccountTask;

public abstract class AuthenticatedTask<Params extends RPAuthParams, Data>
		extends RPAccountTask<Params, Data> {

	/**
	 * Used both for the local not-logged-in case and, in onError, for server replies that demand
	 * sign-in.
	 */
	public static final int LOGIN_REQUIRED_CODE = 205;

	private MartianActivity activity;
	private AccountManager accountManager;

	public AuthenticatedTask(MartianActivity activity,
			AccountManager accountManager, Class<Params> clazz,
			ResponseParser<Data> parser) {
		super(clazz, parser);
		this.activity = activity;
		this.accountManager = accountManager;
	}

	/**
	 * When no one is signed in, nothing is sent and onError is not reached; the redirect replaces
	 * the request.
	 */
	@Override
	public void executeParallel() {
		if (!applyAuth(accountManager)) {
			redirectToLogin(new ErrorResult(LOGIN_REQUIRED_CODE,
					"Local uid or token info is null."));
			return;
		}
		super.executeParallel();
	}

	/**
	 * When signed out, returns the locally built 205 ErrorResult instead of sending, so blocking
	 * callers still get a result.
	 */
	@Override
	public Result executeBlocking() {
		Result result = null;
		if (!applyAuth(accountManager)) {
			ErrorResult errorResult = new ErrorResult(LOGIN_REQUIRED_CODE,
					"Local uid or token info is null.");
			result = errorResult;
			redirectToLogin(errorResult);
		} else {
			result = super.executeBlocking();
		}
		return result;
	}

	// Copies the stored uid and token into the request params; false when no account is available
	private boolean applyAuth(AccountManager accountManager) {
		if (!accountManager.isLoggedIn()) {
			return false;
		}
		AccountInfo accountInfo = accountManager.getAccountInfo();
		getParams().setUid(accountInfo.getUid());
		getParams().setToken(accountInfo.getToken());
		return true;
	}

	/**
	 * Server-side 205 replies get the same redirect as a local missing login, so onError2 never
	 * sees them.
	 */
	@Override
	public void onError(ErrorResult result) {
		if (result.getCode() == LOGIN_REQUIRED_CODE) {
			redirectToLogin(result);
			return;
		}
		onError2(result);
	}

	/**
	 * Logs out first, then shows the toast, the login popup and the hook, in that order. With a
	 * null activity the whole sequence is skipped, including the logout.
	 */
	protected final void redirectToLogin(ErrorResult result) {
		if (activity != null) {
			accountManager.logout();
			activity.showLongToast("请登录后再进行此操作");
			LoginPopup.showLoginPopup(activity);
			onLoginRequired();
		}
	}

	/** Called once the sign-in popup is shown. */
	protected void onLoginRequired() {
	}

	protected abstract void onError2(ErrorResult result);

}
