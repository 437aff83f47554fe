/*
 * URL parameters for one page of the get_grabbed_users.do list, signed with the inherited uid and
 * token. Only vrid and page have setters.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

/**
 * Who grabbed round vrid, page by page (0-based).
 */
public class MTGetGrabedUsersParams extends RPAuthParams {

	@UrlParam
	private Long vrid;

	@UrlParam
	private Integer page;

	/**
	 * No setter exists for this field, so every request asks for 10 rows per page.
	 */
	@UrlParam
	private Integer pageSize = 10;

	@Override
	public String getAuthMethod() {
		return "get_grabbed_users.do";
	}

	public void setVrid(Long vrid) {
		this.vrid = vrid;
	}

	public void setPage(Integer page) {
		this.page = page;
	}
}
