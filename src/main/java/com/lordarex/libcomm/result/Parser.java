/*
 * Turns a Response into a Result. HTTP failures become an ErrorResult directly, and successful
 * bodies go to parseBody.
 */
package com.lordarex.libcomm.result;

import com.lordarex.libcomm.http.response.Response;

public abstract class Parser {

	public Result parse(Response response) {
		if (response.isFailure()) {
			return new ErrorResult(response.getTime(), response.getCode(), response.getMessage());
		}
		// Restamping makes the result carry the response time rather than the time it was built.
		Result result = parseBody(response.getMessage());
		result.setTimestamp(response.getTime());
		return result;
	}

	protected abstract Result parseBody(String body);
}
