/*
 * Parses response bodies into the given data class through ApiDataRequest; the parseBody override
 * only delegates.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.libcomm.result.Result;
import com.lordarex.libmars.comm.ApiDataRequest;

public class ResponseParser<Data> extends ApiDataRequest<Data> {

	public ResponseParser(Class<Data> clazz) {
		super(clazz);
	};

	@Override
	protected Result parseBody(String body) {
		return super.parseBody(body);
	}
}
