/*
 * Paged request for the fresh grabbed users list, where getPage maps a null page to 0 and pageSize
 * starts at 10.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libcomm.request.annotation.UrlParam;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

public class GetfreshGrabbedUsersParams extends MTHttpGetParams {
	
	@UrlParam
	private Integer page;
	@UrlParam
	private Integer pageSize = 10;

	public GetfreshGrabbedUsersParams() {
		super(new RPUrlProvider());
	}

	@Override
	public String getRequestMethod() {
		return "get_fresh_grabbed_users.do";
	}
	
	/**
	 * Unboxes pageSize with no null check, so after setPageSize(null) this throws
	 * NullPointerException instead of returning 0.
	 */
	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	} 
	
	public int getPage() {
		return page == null ? 0 : page;
	}

	public void setPage(Integer pageIndex) {
		this.page = pageIndex;
	}

}
