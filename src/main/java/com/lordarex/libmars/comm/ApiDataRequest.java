package com.lordarex.libmars.comm;

import com.lordarex.libcomm.http.response.Response;
import com.lordarex.libcomm.result.DataResult;
import com.lordarex.libcomm.result.JsonObjectParser;
import com.lordarex.libcomm.result.Result;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

/**
 * Parses the API's answers ({"code": 1, "reason": ..., "data": ...}) and keeps the offset of the
 * server's clock (its Date header) from a successful answer.
 */
public class ApiDataRequest<Data> extends JsonObjectParser<Data> {

	public ApiDataRequest(Class<Data> dataClass) {
		super(dataClass);
	}

	@Override
	public Result parse(Response response) {
		Result result = super.parse(response);
		if (result instanceof DataResult && result.getTimestamp() > 0) {
			MTHttpGetParams.diffServerTime = result.getTimestamp() - System.currentTimeMillis();
		}
		return result;
	}
}
