/*
 * Pager adapter that serves fragments from a list the caller supplies, using list positions as
 * page positions.
 */
package com.lordarex.redpaper.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

  List<Fragment> fragments;
  
  /**
   * This constructor leaves the fragment list unset.
   */
  public FragmentListAdapter(FragmentManager fm) {
    super(fm);
  }

  public FragmentListAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
    super(fragmentManager);
    // Holds the caller's list itself, not a copy, so later changes to that list change what
    // getItem and getCount return.
    fragments = fragmentList;
  }

  @Override
  public Fragment getItem(int index) {
      return fragments.get(index);
  }
  
  @Override
  public int getCount() {
      return fragments.size();
  }
  
}
