/*
 * Request on RPAuthParams for a page of redpaper cards of a chosen type.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class GetRedpaperCardsParams extends RPAuthParams {
	
	@UrlParam
	private Integer type;
	@UrlParam
	private Integer page;
	@UrlParam
	private Integer pageSize = 10;

	/**
	 * A null type reads back as 1, unlike page, whose getter falls back to 0.
	 */
	public int getType() {
		return type == null ? 1 : type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public int getPage() {
		return page == null ? 0 : page;
	}

	public void setPage(Integer pageIndex) {
		this.page = pageIndex;
	}

	/**
	 * A null pageSize reads back as 10 here, so setPageSize(null) still reports the default; the
	 * getter is spelled getPagesize.
	 */
	public int getPagesize() {
		return pageSize == null ? 10 : pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public String getAuthMethod() {
		return "/redpaper_cards.do";
	}
	
}
