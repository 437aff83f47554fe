/*
 * Request on RPAuthParams for the user grab list, keyed by lastVrid and sized by pageSize.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

/**
 * 获取用户账单列表
 */
public class MTGetMoneyDetaiListParams extends RPAuthParams {
	
	
	public MTGetMoneyDetaiListParams() {

	}
	
	@UrlParam
	private Long lastVrid;	
	@UrlParam
	private Integer pageSize=10;
	
	/**
	 * getVrid and setVrid read and write lastVrid. pageSize starts at 10, and its getter returns
	 * null unchanged if it was set to null.
	 */
	public Long getVrid() {
		return lastVrid;
	}

	public void setVrid(Long lastVrid) {
		this.lastVrid = lastVrid;
	}
	
	

	@Override
	public String getAuthMethod() {
		return "get_user_grab_list.do";
	}

	
	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

}
