package com.lordarex.libcomm.http.request;

/**
 * 请求的参数等
 * 
 */
public abstract class Request {

	protected RequestProvider mProvider;

	public Request(RequestProvider provider) {
		this.mProvider = provider;
	}

	/**
	 * 获取请求的method。
	 * 
	 * @return 请求的Method
	 */
	public abstract String getRequestMethod();

	/**
	 * 获取请求的Url地址
	 * 
	 * @param requestEncode
	 *            引入Url的编码
	 * @return 请求的Url
	 */
	public String toHttpUrl(String requestEncode) {
		// The provider builds the full URL, so subclasses never assemble it themselves.
		return toServerUrl(mProvider.getRequestUrl(this, requestEncode));
	}

	/**
	 * The system property that sends every request to another server, e.g.
	 * "http://127.0.0.1:8080": it replaces the scheme, host and port of each URL.
	 */
	public static final String SERVER_PROPERTY = "libcomm.server";

	public static String toServerUrl(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.length() == 0 || url == null) {
			return url;
		}
		int scheme = url.indexOf("://");
		if (scheme < 0) {
			return url;
		}
		int path = url.indexOf('/', scheme + 3);
		return server + (path < 0 ? "" : url.substring(path));
	}

	public String toPostContent(String bodyEncode) {
		return RequestUtils.buildBodyString(this, bodyEncode);
	}
}
