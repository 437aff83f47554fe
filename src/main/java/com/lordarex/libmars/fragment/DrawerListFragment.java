/*
 * Navigation drawer shown as a ListView. The adapter from setAdapter is attached only in
 * onCreateView, so it must be set before the view is created. Row clicks come back through
 * DrawerItemClickListener to selectItem. The selected position is kept in the saved-instance
 * bundle, checked again in the list when the view is created, and sent through selectItem once the
 * activity exists, so the host's callbacks receive it again after recreation.
 */
package com.lordarex.libmars.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lordarex.libmars.R;

public class DrawerListFragment extends NavigationDrawerFragment {

  private ListAdapter adapter;

  private ListView listView;

  /**
   * Defaults to 0, so a new drawer selects the first row.
   */
  private int selectedPosition = 0;

  protected static final String selectedPositionKey = "selected_navigation_drawer_position";

  public DrawerListFragment() {}

  @Override
  public int getLayoutId() {
    return R.layout.libmars_list;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      selectedPosition = savedInstanceState.getInt(selectedPositionKey);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    selectItem(selectedPosition);
  }

  public void setAdapter(ListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);

    // The inherited layout root may itself be the list; otherwise the list is found inside it by
    // android.R.id.list.
    if (v instanceof ListView) {
      listView = (ListView) v;
    } else {
      listView = (ListView) v.findViewById(android.R.id.list);
    }

    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new DrawerItemClickListener(this));
    listView.setItemChecked(selectedPosition, true);
    return v;
  }

  void selectItem(int position) {
    this.selectedPosition = position;
    if (listView != null) {
      listView.setItemChecked(position, true);
    }
    if (drawerLayout != null) {
      drawerLayout.closeDrawer(drawerView);
    }
    if (callbacks != null) {
      callbacks.onDrawerPositionSelected(position);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(selectedPositionKey, selectedPosition);
  }

}
