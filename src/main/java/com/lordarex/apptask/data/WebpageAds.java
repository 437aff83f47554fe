/*
 * Holds one web-page ad as configured by the server: public fields with defaults for display,
 * refresh, size, ad-source switches and lists of report URLs. visibility holds one of four int
 * constants. Only HIDE counts as hidden, so both ALWAYS values also count as visible. getUrl
 * lazily appends query parameters, read from AppContext by key, to the base url once and caches
 * the result.
 */
package com.lordarex.apptask.data;

import android.text.TextUtils;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.util.LogUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebpageAds {

  public static final int HIDE = 0;
  public static final int VISIBILE = 1;
  public static final int ALWAYS_UNINSTALLED = 2; // always visible when app not installed.
  public static final int ALWAYS_INSTALLED = 3; // always visible when app installed.

  public String id;
  public String title;
  public String description;
  public String imageUrl;
  public String packageName;
  public String clickUrl;
  public boolean downloadHint = true; // show download hint.
  public int visibility = VISIBILE;
  public boolean closable = true;
  public boolean refreshable = true;
  public int refreshIntervalSeconds = 10;
  public int showAfterTimes = 10;
  public int width = 360;
  public int height = 300;
  public boolean enableAdmob = true;
  public String priority = "gdt";
  public boolean enableBAE=false;
  public boolean enableGDT = true;
  public boolean enableMi = false;

  /**
   * Maps an AppContext parameter key to the query-string name it is sent under.
   */
  private Map<String, String> params;
  private String url;
  private boolean isUrlBuilt = false;

  public String smappid;
  public String smlid;
  public String filename;
  public String smapikey;
  public String gdtappid;
  public String gdtposid;
  public List<String> clickReportUrls = new ArrayList<String>();
  public List<String> exposeReportUrls = new ArrayList<String>();
  public List<String> downloadStartedReportUrls = new ArrayList<String>();
  public List<String> downloadFinishedReportUrls = new ArrayList<String>();
  public List<String> installStartedReportUrls = new ArrayList<String>();
  public List<String> installFinishedReportUrls = new ArrayList<String>();

  /**
   * Creation time in epoch milliseconds, taken when the object is built.
   */
  public long createdOn = System.currentTimeMillis();

  public boolean isHided() {
    return visibility == HIDE;
  }

  public boolean isVisible() {
    return !isHided();
  }

  public boolean isAlwaysShowing(){
    return visibility == ALWAYS_UNINSTALLED || visibility == ALWAYS_INSTALLED;
  }

  /**
   * Builds the URL only once: after the first call isUrlBuilt stays true, and later changes to url
   * or params are ignored. Each entry appends "&name=value" with the value URL-encoded, never "?".
   * For example, params {"uid" -> "u"} with an AppContext value "a b" give base + "&u=a+b". Keys
   * with no value in AppContext are skipped.
   */
  public String getUrl() {
    if (isUrlBuilt) {
      return url;
    }
    isUrlBuilt = true;
    // With no params the base url is returned unchanged, null included.
    if (params == null || params.isEmpty()) {
      return url;
    }
    StringBuffer sb = new StringBuffer(url);
    for (Map.Entry<String, String> paramsEntry : params.entrySet()) {
      String key = paramsEntry.getKey();
      String mappingKey = paramsEntry.getValue();
      String param = AppContext.getInstance().getParam(key);
      if (TextUtils.isEmpty(param)) {
        continue;
      }
      try {
        param = URLEncoder.encode(param, "UTF-8");
      } catch (Exception e) {
        // After an encoding failure the key is logged and the unencoded value is still appended.
        LogUtils.logError(this, key);
      }
      if (TextUtils.isEmpty(param)) {
        continue;
      }
      sb.append("&").append(mappingKey).append("=").append(param);
    }
    url = sb.toString();
    return url;
  }

}
