package com.lordarex.rpaccount.account.listener;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.response.RPAccount;

/**
 * Hears the answer of an account call of AccountUtils (refresh, VIP check, opening VIP).
 */
public interface AccountCallback {

	void onAccountReceived(RPAccount account);

	void onError(ErrorResult error);
}
