package com.lordarex.apptask.data;

import java.util.List;

/**
 * The answer of the SM native ad endpoint: code 0 and count > 0 when ads came.
 */
public class SMNativeAdsResult {

  private int code;
  private int count;
  private List<SMNativeAds> ads;

  public int getCode() {
    return code;
  }

  public int getCount() {
    return count;
  }

  public List<SMNativeAds> getAds() {
    return ads;
  }
}
