/*
 * Builds the URL parameters of an Alipay withdrawal: the uid and token kept by RPAuthParams plus
 * the four fields set below, sent to withdraw_money_alipay.do.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

/**
 * Withdraws money (fen) to an Alipay account.
 */
public class WithdrawMoneyAlipayParams extends RPAuthParams {

	@UrlParam
	private String realname;

	@UrlParam
	private String alipay;

	/**
	 * Counted in fen, so 500 asks for 5 yuan.
	 */
	@UrlParam
	private Integer money;

	@UrlParam
	private String phone;

	@Override
	public String getAuthMethod() {
		return "withdraw_money_alipay.do";
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
