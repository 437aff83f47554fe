/*
 * Request on RPAuthParams for the withdraw money list, filtered by a wotype value.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class GetWithdrawMoneyListParams extends RPAuthParams {

	public GetWithdrawMoneyListParams() {
	}

	@UrlParam
	private Integer wotype;

	@Override
	public String getAuthMethod() {
		return "/get_withdraw_money_list.do";
	}

	/**
	 * An unset wotype reads back as 0. The getter is spelled getWoType while the setter is
	 * setWotype.
	 */
	public int getWoType() {
		return wotype == null ? 0 : wotype;
	}

	public void setWotype(Integer wotype) {
		this.wotype = wotype;
	}

}
