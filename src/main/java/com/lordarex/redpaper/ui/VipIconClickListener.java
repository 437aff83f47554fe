/*
 * Responds to taps on VIP icons by showing a long toast that asks users without VIP to activate
 * it.
 */
package com.lordarex.redpaper.ui;

import android.view.View;

import com.lordarex.redpaper.application.RPConfigSingleton;

class VipIconClickListener implements View.OnClickListener {

  final VipIconAdapter adapter;
  
  VipIconClickListener(VipIconAdapter adapter) {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View v) {
    // VIP users get no response from the tap.
    if (!RPConfigSingleton.getInstance().isVip()) {
      adapter.activity.showLongToast("开启VIP激活");
    }
  }

}
