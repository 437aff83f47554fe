/*
 * Loads the remote options on a background thread and saves the raw JSON to the cache. If the
 * request, the parse or the field read throws, it falls back to the cached options. If the cache's
 * always-enable flag is set, enableVIP2 is forced on before the options are published to the
 * manager.
 */
package com.lordarex.redpaper.options;

import com.lordarex.libcomm.utils.GsonProvider;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.application.WXOptionsManager;
import com.lordarex.redpaper.data.WXOptions;

public class OptionsLoadThread extends Thread {

  private final WXOptionsManager cache;

  public OptionsLoadThread(WXOptionsManager cache) {
    this.cache = cache;
  }

  @Override
  public void run() {
    WXOptions options = null;
    try {
      String optionsUrl = RPConfigSingleton.getInstance().getString(R.string.options_url);
      String result = HttpUtils.get(optionsUrl, null);
      options = GsonProvider.getInstance().fromJson(result, WXOptions.class);
      // The raw JSON is saved before enableVIP2 is read, so it stays saved even when the parsed
      // result is null and the read throws.
      cache.saveOptionsJson(result);
      if (options.enableVIP2 || RPConfigSingleton.getInstance().isVip()) {
        cache.enableAlwaysTask();
      }
    }  catch (Exception e) {
      options = cache.loadOptions();
    }
    if (options != null) {
      // Once the always-enable flag is set, enableVIP2 is forced on whether the options came from
      // the network or from the cache.
      if (cache.isAlwaysEnableTask()) {
        options.enableVIP2 = true;
      }
      cache.setWxOptions(options);
    }
  }

}
