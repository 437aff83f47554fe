/*
 * Constants for the permission names of two push services, each built with this app's package
 * name.
 */
package com.lordarex.redpaper;

public final class PushPermissions {

  public static final class Constants {

    public static final String MIPUSH_RECEIVE_PERMISSION = "com.lordarex.redpaper.taoxs.permission.MIPUSH_RECEIVE";

    public static final String BAIDU_PUSH_PERMISSION = "baidu.push.permission.WRITE_PUSHINFOPROVIDER" + ".com.lordarex.redpaper.taoxs";

  }

}
