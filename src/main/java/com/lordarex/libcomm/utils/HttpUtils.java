/*
 * Appends the encoded params to the url and fetches it with HttpClient. The response message comes
 * back as the body, and a failure throws IOException.
 */
package com.lordarex.libcomm.utils;

import com.lordarex.libcomm.http.HttpClient;
import com.lordarex.libcomm.http.request.GetRequest;
import com.lordarex.libcomm.http.request.RequestProvider;
import com.lordarex.libcomm.http.response.Response;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

/**
 * Plain blocking GETs of a whole URL through HttpClient.
 */
public class HttpUtils {

	public static String get(String url, Hashtable<String, String> params) throws IOException {
		final StringBuilder sb = new StringBuilder(url);
		if (params != null) {
			// '&' is used when the url already has a query, e.g. "a?x=1" with {y=2} gives
			// "a?x=1&y=2".
			char separator = url.indexOf('?') < 0 ? '?' : '&';
			// Params follow Hashtable iteration order, not the order they were put in.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sb.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				separator = '&';
			}
		}
		GetRequest request = new GetRequest(new RequestProvider() {
			@Override
			public String getBaseUrl() {
				return sb.toString();
			}
		}) {
			@Override
			public String getRequestMethod() {
				return "";
			}
		};
		Response response = HttpClient.request(request, null, "UTF-8");
		// A failure becomes an IOException. MessageHandler turns it into a null body, and
		// AppTaskListTask into ErrorResult -1.
		if (response.isFailure()) {
			throw new IOException("HTTP " + response.getCode() + ": " + response.getMessage());
		}
		return response.getMessage();
	}
}
