package com.lordarex.redpaper.options;

import com.lordarex.libcomm.utils.GsonProvider;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.data.WXOptions;

public class OptionsLoadThread extends Thread {

  @Override
  public void run() {
    WXOptions options = null;
    try {
      String optionsUrl = RPConfigSingleton.getInstance().getString(R.string.options_url);
      String result = HttpUtils.get(optionsUrl, null);
      options = GsonProvider.getInstance().fromJson(result, WXOptions.class);
      RPConfigSingleton.getInstance().cache.saveOptionsString(result);
      if (options.enableVIP2 || RPConfigSingleton.getInstance().isVipUnlocked()) {
        RPConfigSingleton.getInstance().cache.markVipEnabled();
      }
    }  catch (Exception e) {
      // Any exception in the block above, from the fetch, the parse or a null result, falls back
      // to the options cached earlier.
      options = RPConfigSingleton.getInstance().cache.loadCachedOptions();
    }
    if (options != null) {
      // Applied on both the fetched and the cached path, so a forced VIP always overrides the
      // server's enableVIP2.
      if (RPConfigSingleton.getInstance().cache.isForcedVip()) {
        options.enableVIP2 = true;
      }
      RPConfigSingleton.getInstance().cache.saveOptions(options);
    }
  }

}
