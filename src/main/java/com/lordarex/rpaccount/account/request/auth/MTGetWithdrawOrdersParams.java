/*
 * RPAuthParams counterpart of GetAllWithdrawOrdersParams, paged by page and pageSize but without
 * the wostatus value.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class MTGetWithdrawOrdersParams extends RPAuthParams {
	
	@UrlParam
	private Integer page;
	
	@UrlParam
	private Integer pageSize = 10;

	public int getPage() {
		return page == null ? 0 : page;
	}

	public void setPage(Integer pageIndex) {
		this.page = pageIndex;
	}

	/**
	 * Starts at 10, yet after setPageSize(null) this returns 0; getPage likewise maps a null page
	 * to 0.
	 */
	public int getPageSize() {
		return pageSize == null ? 0 : pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public String getAuthMethod() {
		return "get_withdraw_orders.do";
	}
	
}
