/*
 * Empty-text click listener that calls LoadingListFragment.reload, which by default calls refresh
 * and starts loading.
 */
package com.lordarex.libmars.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
  
  final LoadingListFragment fragment;

  RetryClickListener(LoadingListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.reload();
  }
  
}
