/*
 * Pairs a title with a normal drawable resource id and a VIP drawable resource id.
 */
package com.lordarex.redpaper.data;

import com.lordarex.redpaper.R;

public class VipIconItem {

	public VipIconItem(String title, int resid, int resVipid) {
		this.title = title;
		this.resid = resid;
		this.resVipid = resVipid;
	}

	public String title;
	/**
	 * These defaults are assigned before the constructor body, which then overwrites both, so they
	 * never survive construction.
	 */
	public int resid = R.drawable.noimg;
	public int resVipid = R.drawable.noimg;
}
