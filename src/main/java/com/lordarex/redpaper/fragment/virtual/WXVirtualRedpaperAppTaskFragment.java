/*
 * Task list fragment built on AbstractRedpaperListFragment rather than the virtual list base.
 * RPConfigSingleton flags decide whether it shows a header item or a footer item and which config
 * file it requests. It uses the Alipay detail activity class and type code 3.
 */
package com.lordarex.redpaper.fragment.virtual;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualAlipayRedpaperDetailActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.fragment.AbstractRedpaperListFragment;

public class WXVirtualRedpaperAppTaskFragment extends AbstractRedpaperListFragment {

  @Override
  public boolean hasHeaderItem() {
    // The header item is shown only while the app has not been rated.
    return !RPConfigSingleton.getInstance().isAppRated();
  }

  @Override
  public boolean hasFooterItem() {
    // The footer item is shown only until a Weixin share has been recorded.
    return !RPConfigSingleton.getInstance().hasWeixinShared();
  }

  @Override
  public Class<? extends MartianActivity> getDetailActivityClass() {
    return WXVirtualAlipayRedpaperDetailActivity.class;
  }

  @Override
  public void initViews(){
  }
  @Override
  protected String getRequestUrl() {
	  // With the same special-channel, app-disabled test the list fragments use, this picks the
	  // alternate config file instead of the usual one.
	  if(RPConfigSingleton.getInstance().isSpecialChannel()&& !RPConfigSingleton.getInstance().isAppEnabled())
		  return "http://203.0.113.10:8000/alihb/configs/rpapps_null.txt";
	return "http://203.0.113.10:8000/alihb/configs/rpapps.txt";
  }
@Override
public Integer getVrtype() {
	return 3;
}
  
}
