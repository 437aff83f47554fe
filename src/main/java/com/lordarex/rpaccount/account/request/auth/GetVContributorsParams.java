/*
 * Request on RPAuthParams for vcontributors, carrying lastCreatedOn as a java.sql.Date together
 * with the value in field n.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

import java.sql.Date;

public class GetVContributorsParams extends RPAuthParams {
	
	@UrlParam
	private Date lastCreatedOn;
	@UrlParam
	private Integer n;
	
	@Override
	public String getAuthMethod() {
		return "/get_vcontributors.do";
	}

	public Date getLastCreatedOn() {
		return lastCreatedOn;
	}

	public void setLastCreatedOn(Date lastCreatedOn) {
		this.lastCreatedOn = lastCreatedOn;
	}

	/**
	 * getNumber and setNumber read and write field n directly with no default, so an unset value
	 * comes back null.
	 */
	public Integer getNumber() {
		return n;
	}

	public void setNumber(Integer n) {
		this.n = n;
	}

}
