/*
 * Festival list screen that adds a footer with custom text, then either loads the regular list
 * straight away (special channel with the app disabled) or first fetches header task rows through
 * FestivalTaskLoader, which calls loadDefaultList when it is done. loadList is an empty override,
 * so loadDefaultList is the one path to the base loading. It provides its own list endpoint, opens
 * items through RedpaperActions and reuses the company detail activity class.
 */
package com.lordarex.redpaper.fragment.virtual;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.activity.virtual.WXVirtualCompanyRedpaperDetailActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.RedpaperActions;
import com.lordarex.rpaccount.account.fragment.VirtualRedpaperListFragment;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

public class WXVirtualFestivalRedpaperListFragment extends VirtualRedpaperListFragment {

  @Override
  public void onListViewReady(ListView listView, LayoutInflater inflater) {
    super.onListViewReady(listView, inflater);
    
    // The footer is added before either loading branch, so it appears in both.
    addMoreFooter(listView, inflater);
    
    if (RPConfigSingleton.getInstance().isSpecialChannel() && !RPConfigSingleton.getInstance().isAppEnabled()) {
      loadDefaultList();
    } else {
      loadHeaderAds(listView, inflater);
    }
  }
  
  private void addMoreFooter(ListView listView, LayoutInflater inflater) {
    View moreFooter = inflater.inflate(R.layout.footer_more, null);
    // Unlike the company footer, the default footer text is replaced here.
    TextView footerText = (TextView) moreFooter.findViewById(R.id.tv_footer_text);
    footerText.setText("更多大额红包敬请期待...");
    // A null data object with isSelectable false keeps the footer from acting as a selectable
    // item.
    listView.addFooterView(moreFooter, null, false);
    // This turns off the divider above footer views.
    listView.setFooterDividersEnabled(false);
    moreFooter.setClickable(false);
  }
  
  // The list is loaded through loadDefaultList() once the header ads are handled.
  @Override
  public void loadList() {
  }
  
  public void loadDefaultList() {
    // Calls the base loadList and bypasses the empty override.
    super.loadList();
  }
  
  public void loadHeaderAds(ListView listView, LayoutInflater inflater) {
    startLoading();
    
    FestivalTaskLoader loader = new FestivalTaskLoader(this, inflater, listView);
    // The loader runs stopLoading and then loadDefaultList on both success and error.
    loader.execute("http://api.service-host.example/redpaper/dv/get_header_ads.do");
  }
  
  @Override
  public Class<? extends MartianActivity> getDetailActivityClass() {
    // This returns the company detail activity, not a festival-specific class.
    return WXVirtualCompanyRedpaperDetailActivity.class;
  }
  
  @Override  
  public String getListUrl() {
    // The endpoint this fragment supplies for its regular festival list.
    return "http://api.service-host.example/redpaper/v2/get_festival_redpapers.do";
  }
  
  @Override
  protected void openRedpaperDetail(VirtualRedpaper redpaper) {
    // Opening an item goes through RedpaperActions with the activity.
    RedpaperActions.openRedpaper(getMartianActivity(), redpaper);
  }
@Override
public int getVrtype() {
	// A fixed type code of 4 for this fragment.
	return 4;
}
}
