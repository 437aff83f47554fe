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
		return mProvider.getRequestUrl(this, requestEncode);
	}

	public String toPostContent(String bodyEncode) {
		return RequestUtils.buildBodyString(this, bodyEncode);
	}
}
