/*
 * Builds the URL parameters of a phone-credit withdrawal, sent to withdraw_money_phone.do together
 * with the uid and token that RPAuthParams carries.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

/**
 * Withdraws money (fen) as phone credit.
 */
public class WithdrawMoneyPhoneParams extends RPAuthParams {

	@UrlParam
	private String realname;

	/**
	 * Counted in fen, so 1000 asks for 10 yuan.
	 */
	@UrlParam
	private Integer money;

	@UrlParam
	private String phone;

	@Override
	public String getAuthMethod() {
		return "withdraw_money_phone.do";
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
