/*
 * Back-navigable app-task screen that sets its layout and then calls setHomeAsUp(true) for the up
 * affordance.
 */
package com.lordarex.redpaper.activity.virtual;

import android.os.Bundle;

import com.lordarex.redpaper.BackableActivity;
import com.lordarex.redpaper.R;

public class WXVirtualRedpaperAppTaskActivity extends BackableActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_virtual_redpaper_app_task);
    setHomeAsUp(true);
  }


}
