/*
 * Holds the values for the get_withdraw_orders.do request, which are page, wostatus and pageSize,
 * the fields tagged UrlParam. It passes a fresh RPUrlProvider to MTHttpGetParams, and
 * getRequestMethod supplies the endpoint path.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libcomm.request.annotation.UrlParam;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

public class GetAllWithdrawOrdersParams extends MTHttpGetParams {
	
	@UrlParam
	private Integer page;
	@UrlParam
	private Integer wostatus;
	
	/**
	 * Starts at 10, but after setPageSize(null) getPageSize reports 0, not 10; the page and
	 * wostatus getters likewise map null to 0.
	 */
	@UrlParam
	private Integer pageSize = 10;

	public GetAllWithdrawOrdersParams() {
		super(new RPUrlProvider());
	}

	public int getPage() {
		return page == null ? 0 : page;
	}

	public void setPage(Integer pageIndex) {
		this.page = pageIndex;
	}

	public int getPageSize() {
		return pageSize == null ? 0 : pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	
	public int getWostatus() {
		return wostatus == null ? 0 : wostatus;
	}

	public void setWostatus(Integer wostatus) {
		this.wostatus = wostatus;
	}

	@Override
	public String getRequestMethod() {
		return "get_withdraw_orders.do";
	}
	
}
