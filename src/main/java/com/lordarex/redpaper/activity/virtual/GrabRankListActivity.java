/*
 * Wealth ranking screen with three tabs in a ViewPager, for day, week and overall rankings. The
 * fragments are built once, when the activity is created. The inner adapter serves them by index
 * and gets each tab's title from getTabTitle. A clock check picks the tab that opens first.
 */
package com.lordarex.redpaper.activity.virtual;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.R;
import com.lordarex.rpaccount.account.fragment.AccountRankFragment;
import com.lordarex.rpaccount.account.fragment.GrabRankFragment;
import com.lordarex.rpaccount.account.fragment.WeeklyRankFragment;

import java.util.Calendar;

public class GrabRankListActivity extends MartianActivity {

  /**
   * Reads the activity's fragments array directly, so tab positions 0 to 2 match the array order
   * and the switch in getTabTitle.
   */
  public class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
    
    @Override
    public Fragment getItem(int position) {
      // Returns the same instance each time, because the array is filled only once per activity.
      return fragments[position];
    }

    // This method return the titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        return getTabTitle(position);
    }
    
    // Return the No. of Fragments we have
    @Override
    public int getCount() {
        return fragments.length;
    }
  }
  
  /**
   * Runs as a field initializer, before onCreate, so the fragments exist before the adapter is
   * set.
   */
  private Fragment[] fragments = new Fragment[] {
      createDayFragment(), createWeekFragment(), createTotalFragment()
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_grab_rank_list);

    setTranslucentStatusBar();
    
    TextView titleTV = (TextView) findViewById(R.id.alihb_users_action_bar).findViewById(R.id.tv_reading_title);
    titleTV.setText("财富榜");
    
    ViewPager pager =
        (ViewPager) findViewById(R.id.lb_content);
    // A limit of 3 keeps every other tab's fragment alive, so switching tabs does not rebuild any
    // of them.
    pager.setOffscreenPageLimit(3);
    pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

    PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
    tabs.setViewPager(pager);
    
    // From 10:00 to 23:59 the weekly tab opens first; from 00:00 to 09:59 the overall tab opens
    // first. The daily tab never opens first.
    if (!isInGrabHours()) {
      pager.setCurrentItem(2);
    } else {
      pager.setCurrentItem(1);
    }
  }
  
  protected GrabRankFragment createDayFragment() {
    return GrabRankFragment.newInstance();
  }
  
  protected WeeklyRankFragment createWeekFragment() {
    return WeeklyRankFragment.newInstance();
  }
  
  protected AccountRankFragment createTotalFragment() {
    return AccountRankFragment.newInstance();
  }
  
  public String getTabTitle(int position) {
    switch (position) {
      case 0:
        return "日榜";
      case 1:
        return "周榜";
      case 2:
        return "总榜";
      default:
        // Positions above 2 throw; only positions 0, 1 and 2 have titles.
        throw new IllegalStateException("Unspecified fragment title.");
    }
  }

  public boolean isInGrabHours() {
    Calendar calendar = Calendar.getInstance();
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    // HOUR_OF_DAY runs from 0 to 23, so hour < 24 always holds and only hour >= 10 decides. For
    // example, 9 gives false, while 10 and 23 give true.
    return hour >= 10 && hour < 24;
  }
  
  public void onBackClick(View view) {
    finish();
  }
}
