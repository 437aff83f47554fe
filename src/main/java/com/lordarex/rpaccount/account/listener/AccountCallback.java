package com.lordarex.rpaccount.account.listener;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.response.RPAccount;

/**
 * Hears the answer of an account call of AccountUtils (refresh, VIP check, opening VIP). The
 * request's start, its loading state, a sign-in demand (205) and a cancellation are told to those
 * that want them.
 */
public interface AccountCallback {

	void onAccountReceived(RPAccount account);

	void onError(ErrorResult error);

	default void onRequestStarted() {
	}

	default void onLoading(boolean loading) {
	}

	default void onLoginRequired() {
	}

	default void onCancelled() {
	}
}
