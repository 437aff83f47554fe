/*
 * Abstract base for POST requests; it only hands the provider up to Request.
 */
package com.lordarex.libcomm.http.request;

/**
 * POST 请求 数据在Body中
 * 
 */
public abstract class PostRequest extends Request {

	public PostRequest(RequestProvider provider) {
		super(provider);
	}
}
