/*
 * Background task that loads a WebpageAds object: doInBackground treats its parameter as the URL,
 * loadWebpageAds appends each available app parameter from AppContext as a query string, sends a
 * GET and parses the JSON with Gson.
 */
package com.lordarex.apptask.task;

import android.text.TextUtils;

import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.libcomm.async.DataTask;
import com.lordarex.libcomm.result.DataResult;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libcomm.result.Result;
import com.lordarex.libcomm.utils.GsonProvider;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libmars.app.AppContext;

import java.net.URLEncoder;

public abstract class WebpageAdsTask extends DataTask {

    @Override
    protected Result doInBackground(Object params) {
        return loadWebpageAds((String) params);
    }

    protected Result loadWebpageAds(String url) {
        Result result;
        try {
            // A null or empty URL falls back to the default endpoint.
            if (TextUtils.isEmpty(url)) {
                url = "http://api.reader-app.example/redpaper/dv/get_webpage_ads.do";
            }
            StringBuilder sb = new StringBuilder(url);
            // Picks the joiner for the first parameter: no '?' adds one, a URL already ending in
            // '?' or '&' adds nothing, anything else adds '&'.
            if (!url.contains("?")) {
                sb.append("?");
            } else if (!url.endsWith("?") && !url.endsWith("&")) {
                sb.append("&");
            }
            for (String prefKey : AppContext.paramKeys) {
                String prefValue = AppContext.getInstance().getParam(prefKey);
                if (prefValue != null) {
                    // Values are URL-encoded as UTF-8 and keys with no value are skipped; e.g.
                    // p.do?a=1 with k="x y" becomes p.do?a=1&k=x+y once the last '&' is dropped.
                    String encodedValue = URLEncoder.encode(prefValue, "UTF-8");
                    sb.append(prefKey).append("=").append(encodedValue).append("&");
                }
            }
            // Drop the trailing '&' (or the '?' when no parameter was added)
            sb.deleteCharAt(sb.length() - 1);
            String responseString = HttpUtils.get(sb.toString(), null);
            WebpageAds webpageAds = GsonProvider.getInstance().fromJson(responseString, WebpageAds.class);
            result = new DataResult<>(webpageAds);
        } catch (Exception e) {
            result = new ErrorResult(-1, "列表为空");
        }
        return result;
    }
}
