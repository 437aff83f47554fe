/*
 * Opens the poll detail screen for the fragment's current poll redpaper, passing its vrid under
 * the extra "INTENT_VRID". VirtualRedpaperListCallback sets pollRedpaper, and while it is null a
 * tap only shows a failure message.
 */
package com.lordarex.redpaper.fragment;

import android.content.Intent;
import android.view.View;

import com.lordarex.redpaper.activity.virtual.WXVirtualRedpaperPollDetailActivity;

class RedpaperDetailClickListener implements View.OnClickListener {
  final AlihbFragment fragment;

  RedpaperDetailClickListener(AlihbFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.pollRedpaper != null) {
      Intent intent = new Intent(fragment.getActivity(), WXVirtualRedpaperPollDetailActivity.class);
      intent.putExtra("INTENT_VRID", fragment.pollRedpaper.getVrid());
      fragment.startActivity(intent);
    } else {
      fragment.showMessage("获取红包信息失败");
    }
  }
}
