/*
 * Appends appkey, time and sign to the url that RequestProvider builds.
 */
package com.lordarex.libmars.comm;

import com.lordarex.libcomm.http.request.Request;
import com.lordarex.libcomm.http.request.RequestProvider;
import com.lordarex.libcomm.http.request.RequestUtils;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.maritan.util.HashUtils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * API urls signed for the app: the query gets the app key, the time (server clock) and "sign", the
 * MD5 of the sorted query pairs with these two.
 */
public abstract class SignedUrlBuilder extends RequestProvider {

	@Override
	public String getRequestUrl(Request request, String realEncode) {
		String url = super.getRequestUrl(request, realEncode);
		// A TreeMap keeps the keys sorted, so the signed text does not depend on the order in
		// which the parameters were added.
		TreeMap<String, String> params = RequestUtils.collectUrlParams(request, realEncode, false);
		params.put("appkey", AppContext.getInstance().getAppConfig().appKey);
		// The device clock shifted by the server offset. For example, a device time of 1000 and
		// diffServerTime 250 give "1250".
		params.put("time", String.valueOf(System.currentTimeMillis() + MTHttpGetParams.diffServerTime));
		StringBuilder plain = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Every pair ends with '&', the last one included. For a=1, appkey=k and time=5 the
			// text is "a=1&appkey=k&time=5&".
			plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		try {
			String sign = HashUtils.hash(plain.toString().getBytes(realEncode));
			return url + (url.indexOf('?') < 0 ? "?" : "&") + "appkey=" + URLEncoder.encode(params.get("appkey"), realEncode)
					+ "&time=" + params.get("time") + "&sign=" + sign;
		} catch (Exception e) {
			// Any failure, such as an unknown encoding name, is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}
}
