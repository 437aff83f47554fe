package com.lordarex.rpaccount.account.request;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.comm.SignedUrlBuilder;

/**
 * testMode is read on every getBaseUrl call, not captured when the provider is constructed.
 */
public class RPUrlProvider extends SignedUrlBuilder {

	@Override
	public String getBaseUrl() {
		// Test server in test mode, production server otherwise
		return AppContext.testMode
				? "http://203.0.113.10/testrpaccount/"
				: "https://api.example/rpaccount/";
	}

}
