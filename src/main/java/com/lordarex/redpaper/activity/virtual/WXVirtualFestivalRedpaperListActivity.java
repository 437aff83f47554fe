/*
 * Back-navigable screen that only sets the festival list layout in onCreate; every other behaviour
 * comes from BackableActivity or the layout.
 */
package com.lordarex.redpaper.activity.virtual;

import android.os.Bundle;

import com.lordarex.redpaper.BackableActivity;
import com.lordarex.redpaper.R;

public class WXVirtualFestivalRedpaperListActivity extends BackableActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_virtual_festival_redpaper_list);
  }

}
