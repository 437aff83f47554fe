package com.lordarex.libcomm.http.request;

import android.text.TextUtils;

public abstract class RequestProvider {

	public abstract String getBaseUrl();

	/**
	 * No separator is inserted between base URL and method, so getBaseUrl must end where the
	 * method name starts.
	 */
	public String getRequestUrl(Request request, String realEncode) {
		StringBuffer sb = new StringBuffer(getBaseUrl());
		sb.append(request.getRequestMethod());
		String urlQuery = RequestUtils.buildUrlQueryString(request, realEncode);
		// "?" is added only when at least one @UrlParam field produced a pair.
		if (!TextUtils.isEmpty(urlQuery))
			sb.append("?").append(urlQuery);
		return sb.toString();
	}
}
