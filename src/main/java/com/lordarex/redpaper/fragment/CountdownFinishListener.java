/*
 * When the countdown that VirtualRedpaperListCallback started for the next redpaper ends, hides
 * the countdown and shows the same open-to-grab text that showRedpapers uses for a live redpaper.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.libmars.widget.CountdownTextView;

class CountdownFinishListener implements CountdownTextView.OnCountDownFinishListener {
  final VirtualRedpaperListCallback outer;

  CountdownFinishListener(VirtualRedpaperListCallback outer) {
    this.outer = outer;
  }

  @Override
  public void onCountDownFinish(CountdownTextView view) {
    outer.fragment.showCountdown(false);
    outer.fragment.descText.setText("开抢中，点击立抢");
  }
}
