/*
 * Values for the v2 weekly rank-users request, namely page, uid and pageSize, shaped exactly like
 * the daily variant and differing only in the endpoint path.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libcomm.request.annotation.UrlParam;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

public class GetRankUsersWeeklyParams extends MTHttpGetParams {
	
	@UrlParam
	private Integer page;
	
	@UrlParam
	private Long uid;

	/**
	 * Defaults to 10, though setPageSize(null) makes getPageSize return 0. Likewise, getPage
	 * returns 0 for an unset page, while uid comes back null.
	 */
	@UrlParam
	private Integer pageSize = 10;

	public GetRankUsersWeeklyParams() {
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
		return "v2/get_weekly_rank_users.do";
	}
	
}
