/*
 * Holds the current WXOptions, starting from defaults, and lets a background OptionsLoadThread,
 * given this manager, refresh it. Options are cached as JSON in a private file: saveOptionsJson
 * writes the text and loadOptions parses it back into the held options. When reading or parsing
 * fails, loadOptions uses defaults instead. getConfig returns whatever loadOptions or setWxOptions
 * last stored. A separate boolean preference records whether the always-enable-task mode has been
 * switched on.
 */
package com.lordarex.redpaper.application;

import android.content.Context;
import android.text.TextUtils;

import com.lordarex.libcomm.utils.GsonProvider;
import com.lordarex.libmars.util.FileUtils;
import com.lordarex.libmars.util.PreferenceHelper;
import com.lordarex.redpaper.data.UrlList;
import com.lordarex.redpaper.data.WXOptions;
import com.lordarex.redpaper.options.OptionsLoadThread;

import java.io.IOException;

public class WXOptionsManager {

  private static final String wxOptionsFileKey = "wxoptions_json_file";
  private static final String alwaysEnableTaskKey = "PREF_ALWAYS_ENABLE_TASK";

  private boolean enabled = false;
  private WXOptions wxOptions;
  private Context context;

  private UrlList urlList;

  public WXOptionsManager(Context context) {
    this.context = context;
    this.wxOptions = new WXOptions();

    // Every construction starts a new load thread. Until options are loaded, getConfig returns
    // the defaults.
    fetchRemoteOptions();
  }

  public void fetchRemoteOptions() {
    // Each call creates and starts a new thread that is handed this manager.
    OptionsLoadThread thread = new OptionsLoadThread(this);
    thread.start();
  }

  public WXOptions loadOptions() {
    String json;
    try {
      // A missing or empty cache skips parsing and falls through to the defaults below.
      json = FileUtils.readPrivateFile(context, wxOptionsFileKey);
      if (!TextUtils.isEmpty(json)) {
        wxOptions = GsonProvider.getInstance().fromJson(json, WXOptions.class);
        return wxOptions;
      }
    } catch (IOException | RuntimeException e) {

    }
    // Fall back to defaults when no cached options could be read
    wxOptions = new WXOptions();

    return wxOptions;
  }

  public void saveOptionsJson(String json) {
    try {
      // A write failure is only printed, so callers get no signal that the cache was not updated.
      FileUtils.writePrivateFile(context, wxOptionsFileKey, json);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void setWxOptions(WXOptions wxOptions) {
    this.wxOptions = wxOptions;
  }

  public WXOptions getConfig() {
    return wxOptions;
  }

  public boolean isAlwaysEnableTask() {
    // Reads false until enableAlwaysTask has stored true; no method here sets it back to false.
    return PreferenceHelper.getBooleanPref(context, alwaysEnableTaskKey, false);
  }

  public void enableAlwaysTask() {
    PreferenceHelper.saveBooleanPref(context, alwaysEnableTaskKey, true);
  }

}
