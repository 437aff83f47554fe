/*
 * Hands each clicked position to the owning DrawerListFragment's selectItem, which checks the row,
 * closes the drawer and notifies callbacks.
 */
package com.lordarex.libmars.fragment;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
  
  final DrawerListFragment fragment;

  DrawerItemClickListener(DrawerListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.selectItem(position);
  }
  
}
