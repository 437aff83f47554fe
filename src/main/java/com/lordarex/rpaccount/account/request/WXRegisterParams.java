/*
 * Registration request from a WeChat code plus deadline and vip_start_time as Long values, all
 * null until set. It takes RPUrlProvider through RPHttpGetParams.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class WXRegisterParams extends RPHttpGetParams {

	@UrlParam
	private String wx_code;
	@UrlParam
	private Long deadline;
	@UrlParam
	private Long vip_start_time;

	@Override
	public String getRequestMethod() {
		return "wx_register.do";
	}

	public String getWx_code() {
		return wx_code;
	}

	public void setWx_code(String wx_code) {
		this.wx_code = wx_code;
	}

	public Long getDeadline() {
		return deadline;
	}

	public void setDeadline(Long deadline) {
		this.deadline = deadline;
	}

	/**
	 * Reads the field vip_start_time; only the accessor names use camel case.
	 */
	public Long getVipStartTime() {
		return vip_start_time;
	}

	public void setVipStartTime(Long vipStartTime) {
		this.vip_start_time = vipStartTime;
	}

}
