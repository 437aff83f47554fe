/*
 * Builds the URL parameters of a Q-coin withdrawal, sent to withdraw_money_qcoin.do with the
 * inherited uid and token, a qq value, an amount in fen and a phone.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

/**
 * Withdraws money (fen) as Q coins.
 */
public class WithdrawMoneyQcoinParams extends RPAuthParams {

	@UrlParam
	private String qq;

	@UrlParam
	private Integer money;

	@UrlParam
	private String phone;

	@Override
	public String getAuthMethod() {
		return "withdraw_money_qcoin.do";
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
