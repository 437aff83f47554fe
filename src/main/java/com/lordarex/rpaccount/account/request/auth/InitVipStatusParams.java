/*
 * Request on RPAuthParams that initializes VIP status from a deadline and a vip_start_time, both
 * Long values left null until set.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class InitVipStatusParams extends RPAuthParams {
	
	@UrlParam
	private Long deadline;
	@UrlParam
	private Long vip_start_time;
	
	public InitVipStatusParams() {

	}

	@Override
	public String getAuthMethod() {
		return "/init_vip.do";
	}

	public Long getDeadline() {
		return deadline;
	}

	public void setDeadline(Long deadline) {
		this.deadline = deadline;
	}

	/**
	 * Backed by the underscored field vip_start_time; only the accessors use the camel-case name.
	 */
	public Long getVipStartTime() {
		return vip_start_time;
	}

	public void setVipStartTime(Long vipStartTime) {
		this.vip_start_time = vipStartTime;
	}

}
