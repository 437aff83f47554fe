/*
 * Values for the v2 daily rank-users request, which are a page index, a uid and a page size, with
 * an RPUrlProvider handed to MTHttpGetParams.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libcomm.request.annotation.UrlParam;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

public class GetRankUsersDailyParams extends MTHttpGetParams {
	
	@UrlParam
	private Integer page;
	
	@UrlParam
	private Long uid;
	
	/**
	 * Defaults to 10, and getPageSize turns null into 0. getUid returns the boxed uid unchanged,
	 * so it is null until setUid is called.
	 */
	@UrlParam
	private Integer pageSize = 10;

	public GetRankUsersDailyParams() {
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
	
	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	@Override
	public String getRequestMethod() {
		return "v2/get_daily_rank_users.do";
	}
	
}
