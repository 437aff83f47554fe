/*
 * Fixed build constants for this app: debug off, release build type, a channel tag, and the
 * version code and name.
 */
package com.lordarex.redpaper;

public final class AppBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lordarex.redpaper.taoxs";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "BAE";
  public static final int VERSION_CODE = 74;
  public static final String VERSION_NAME = "3.2.7";
}
