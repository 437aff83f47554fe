/*
 * Abstract base for GET requests; it only hands the provider up to Request.
 */
package com.lordarex.libcomm.http.request;

public abstract class GetRequest extends Request {

	public GetRequest(RequestProvider provider) {
		super(provider);
	}
}
