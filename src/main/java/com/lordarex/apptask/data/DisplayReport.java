/*
 * One display tracking entry of SMNativeAds, holding its report url.
 */
package com.lordarex.apptask.data;

public class DisplayReport {

  public String reporturl;
}
