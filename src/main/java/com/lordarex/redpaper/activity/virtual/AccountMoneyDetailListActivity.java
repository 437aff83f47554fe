/*
 * Screen that only shows the money detail list layout, with a translucent status bar and the base
 * class's touch listener.
 */
package com.lordarex.redpaper.activity.virtual;

import android.os.Bundle;

import com.lordarex.redpaper.BackableActivity;
import com.lordarex.redpaper.R;

public class AccountMoneyDetailListActivity extends BackableActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_money_detail_list);
    setTranslucentStatusBar();
    
    installTouchListener();
  }

}
