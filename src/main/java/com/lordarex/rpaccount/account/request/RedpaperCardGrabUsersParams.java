/*
 * Paged request for the users who grabbed redpaper cards, beginning at page 0 with 10 entries per
 * page.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libcomm.request.annotation.UrlParam;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

public class RedpaperCardGrabUsersParams extends MTHttpGetParams {
	
	/**
	 * Initialized to 0 here rather than left null, and a later setPage(null) still reads back as 0
	 * through getPage.
	 */
	@UrlParam
	private Integer page = 0;
	@UrlParam
	private Integer pageSize = 10;

	public RedpaperCardGrabUsersParams() {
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

	@Override
	public String getRequestMethod() {
		return "rcgrab_users.do";
	}
	
}
