/*
 * Normal Alipay list screen that fetches header task rows through NormalAlipayTaskLoader before
 * loading the regular list, or loads the regular list directly in the special channel with the app
 * disabled. loadList is an empty override, so loadDefaultList is the only route to the base
 * loading, and the loader calls it when its request finishes. It shares its detail activity class
 * with the Alipay list fragment.
 */
package com.lordarex.redpaper.fragment.virtual;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualAlipayRedpaperDetailActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.fragment.VirtualRedpaperListFragment;

public class WXVirtualNormalAlipayRedpaperListFragment extends VirtualRedpaperListFragment {

  @Override
  public void onListViewReady(ListView listView, LayoutInflater inflater) {
    super.onListViewReady(listView, inflater);
    
    // This is the same special-channel, app-disabled test as in the other list fragments.
    if (RPConfigSingleton.getInstance().isSpecialChannel() && !RPConfigSingleton.getInstance().isAppEnabled()) {
      loadDefaultList();
    } else {
      loadHeaderAds(listView, inflater);
    }
  }
  
  @Override
  public Class<? extends MartianActivity> getDetailActivityClass() {
    return WXVirtualAlipayRedpaperDetailActivity.class;
  }

  // The list is loaded through loadDefaultList() once the header ads are handled.
  @Override
  public void loadList() {
  }
  
  public void loadDefaultList() {
    // Calls the base loadList directly, bypassing the empty override.
    super.loadList();
  }
  
  public void loadHeaderAds(ListView listView, LayoutInflater inflater) {
    startLoading();
    
    NormalAlipayTaskLoader loader = new NormalAlipayTaskLoader(this, inflater, listView);
    // The loader ends with stopLoading and loadDefaultList whether the request succeeds or fails.
    loader.execute("http://api.service-host.example/redpaper/dv/get_header_ads.do");
  }
  
}
