/*
 * Click handler that calls AlihbFragment.openFloatingRedpaper on every tap.
 */
package com.lordarex.redpaper.fragment;

import android.view.View;

class AlihbActionClickListener implements View.OnClickListener {

  final AlihbFragment fragment;

  AlihbActionClickListener(AlihbFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.openFloatingRedpaper();
  }
}
