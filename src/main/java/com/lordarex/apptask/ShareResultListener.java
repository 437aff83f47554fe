package com.lordarex.apptask;

/**
 * Hears that a share was handed on, with what was shared.
 */
public interface ShareResultListener {

  void onShareResult(String content, String title);
}
